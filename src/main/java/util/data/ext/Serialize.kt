package util.data.ext

import jsonadapter.GsonHolder

/** This object as JSON text, through the app's shared Gson. */
fun Any.serialize(): String = GsonHolder.getGson().toJson(this)
