// Stand-in for firebase-common-ktx's Firebase entry object (not served by the registry).
package com.google.firebase.ktx

object Firebase
