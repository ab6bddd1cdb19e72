/*
 * Tells tutorial header rows apart from step rows in ItemTutorialModel.
 */
package com.belmevex.heychina.domain.entities

enum class ItemTutorialType{
	HEADER,
	STEP
}
