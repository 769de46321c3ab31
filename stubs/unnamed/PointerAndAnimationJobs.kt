// Stands in for Jetpack Compose's gesture loops on a pointer-input scope and its animation jobs: the stand-in delivers no pointer events and ends animations at once, so each job ends when it starts.
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import kotlin.coroutines.Continuation

/** What a gesture on an image acts on. */
interface ImageTarget

/** A coroutine job that the Compose stand-in ends at once (the decompiled lambda's form: a Function2 of scope and continuation). */
open class EndedJob : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = Unit
}

class ImageSyncJob(source: ImageSource2?, target: ImageTarget?, completion: Continuation<*>?, kind: Byte) : EndedJob()

class ImageOptionsJob(source: ImageSource2?, options: ImageOptions?, completion: Continuation<*>?, kind: Byte) : EndedJob()

class AnimationJob(controller: AnimationController?, completion: Continuation<*>?, kind: Byte) : EndedJob()
