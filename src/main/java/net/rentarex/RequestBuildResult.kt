/*
 * Bundles one request's URL, method, parameters, headers, config entries and optional upload data.
 */
package net.rentarex

data class RequestBuildResult(
  val url: String,
  val method: HttpMethod,
  val params: Map<String, Any>,
  val headers: Map<String, String>,
  val config: Map<String, String>,
  val fileData: FileData?
) {
  /**
   * Both lists, and each entry in them, may be null.
   */
  data class FileData(
      val fileBytes: List<ByteArray?>?,
      val fileNames: List<String?>?
  )
}
