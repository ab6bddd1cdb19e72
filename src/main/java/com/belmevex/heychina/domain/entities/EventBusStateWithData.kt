/*
 * Sealed events that each carry one payload in data: an image, a platinum flag that defaults to
 * true, or a tab position.
 */
package com.belmevex.heychina.domain.entities

sealed class EventBusStateWithData(
	open val data: Any?
){
	data class UpdateImage(val image: Any?): EventBusStateWithData(image)
	data class UpgradePlatinum(val isPlatinum: Boolean = true) : EventBusStateWithData(isPlatinum)
	data class GoToTab(
		val position: Int?,
	) :
		EventBusStateWithData(position)
}
