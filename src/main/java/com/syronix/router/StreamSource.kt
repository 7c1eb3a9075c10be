package com.syronix.router

import java.io.InputStream

/**
 * [CacheSource] 及其对应的输入流
 */
class StreamSource(val source: CacheSource, val stream: InputStream?)
