package com.syronix.router

import java.io.InputStream

/**
 * [SnapshotSource] 及其对应的输入流
 */
class StreamSource(val source: SnapshotSource, val stream: InputStream?)
