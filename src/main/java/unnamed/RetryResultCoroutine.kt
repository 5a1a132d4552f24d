/*
 * Loads an expansion through the downloader and pairs it with a code; the first function turns any
 * thrown error into a FailedResult carrying that code.
 */
package unnamed

suspend fun retryResultCoroutine(downloader: ExpansionDownloader, defaultCode: Int, queryCode: Boolean): GridCell {
    val result = try {
        downloader.load(queryCode)
    } catch (error: Throwable) {
        // The code is awaited from the code source only when queryCode is set, otherwise
        // defaultCode is used.
        val code = if (queryCode) {
            downloader.codeSource().awaitCode()
        } else {
            defaultCode
        }
        FailedResult(code, error)
    }
    return GridCell(result, queryCode)
}

suspend fun retryResultValueCoroutine(downloader: ExpansionDownloader, defaultCode: Int, queryCode: Boolean): ValueWrapper {
    var code = defaultCode
    val value = downloader.repository.fetch(::selectExpansion)
    if (queryCode) {
        code = downloader.codeSource().awaitCode()
    }
    // A null value gives hash 0, as in ValueWrapper(0, code, null).
    return ValueWrapper(value?.hashCode() ?: 0, code, value)
}
