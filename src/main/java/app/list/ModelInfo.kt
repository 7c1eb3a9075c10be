/*
 * Serializable template data; only modelStyle, defaulting to 0, is visible outside.
 */
package app.list

import java.io.Serializable

class ModelInfo() : Serializable {

    //模板id
    private var modelId: String = ""

    var modelStyle: Int = 0


    private var title: String = ""

    private var moreType: Int = 0

    private var linkUrl: String = ""


}
