package com.meldenex.storage

/**
 * Every storage failure here extends this class, so one catch of StorageException handles them
 * all. Message and cause may both be null.
 */
open class StorageException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/**
 * The message is always the same fixed text; only the cause varies.
 */
class OutOfStorageSpaceException(cause: Throwable? = null) : StorageException("Not enough storage space.", cause)

class WriteStorageException(message: String? = null, cause: Throwable? = null) : StorageException(message, cause)

class ReadStorageException(message: String? = null, cause: Throwable? = null) : StorageException(message, cause)

class UriOperationException(message: String? = null, cause: Throwable? = null) : StorageException(message, cause)

class OverwriteUriException(message: String? = null, cause: Throwable? = null, val reason: unnamed.FailureReason? = null) :
    StorageException(message, cause)

class DeleteUriException(message: String? = null, cause: Throwable? = null) : StorageException(message, cause)

class GetFilePathFromUriException(message: String? = null, cause: Throwable? = null) : StorageException(message, cause)

class RenameUriException(message: String? = null, cause: Throwable? = null) : StorageException(message, cause)

/**
 * The reason is also the exception message, so a null reason leaves getMessage null. The code is
 * kept apart from the message.
 */
class MoveToFolderException(val code: Int, val reason: String? = null, cause: Throwable? = null) : StorageException(reason, cause)
