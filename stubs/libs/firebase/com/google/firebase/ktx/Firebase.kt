// Stand-in for Firebase (com.google.firebase), whose services can't be had here: the entry point
// that the analytics and remote config stand-ins hang off.
package com.google.firebase.ktx

object Firebase
