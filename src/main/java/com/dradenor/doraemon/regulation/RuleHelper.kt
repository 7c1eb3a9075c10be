package com.dradenor.doraemon.regulation

import com.dradenor.doraemon.common.model.ConfigBean
import com.dradenor.doraemon.common.model.RuleConfigBean
import com.dradenor.gson.GsonUtils

/**
 * Keeps the tracker's config and the rules of its rule file (the JSON of a RuleConfigBean).
 */
object RuleHelper {

    @Volatile
    var config: ConfigBean? = null
        private set

    @Volatile
    var rules: RuleConfigBean? = null
        private set

    private var rulesJson: String = ""

    @JvmStatic
    fun handleConfig(config: ConfigBean, rulesJson: String) {
        this.config = config
        this.rulesJson = rulesJson
        refreshRules()
    }

    /**
     * Parses the rule file given last; one that does not parse leaves no rules.
     */
    @JvmStatic
    fun refreshRules() {
        rules = GsonUtils.fromJsonSafe(rulesJson, RuleConfigBean::class.java)
    }
}
