package com.meldenex.images.common.io

import unnamed.MediaErrorType

/** An image that could not be read, with the kind of error behind it. */
class MediaLoadException(@JvmField val errorType: MediaErrorType, message: String?) : Exception(message)
