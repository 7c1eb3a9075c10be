// Stand-in for the repackaged copy of Chromium's Cronet network engine, which runs only with its
// native library: no engine is built here (CronetEngine.Builder.build throws UnsatisfiedLinkError,
// which the callers treat as "Cronet unavailable" and fall back to OkHttp). Only the members the
// app calls are declared.
package com.dradenor.org.chromium.net;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public final class X509Util {

    /** A host rule the engine would apply to certificate checks of a domain. */
    public static final class Rule {
        public final String domain;
        public final String host;
        public final boolean includeSubdomains;

        public Rule(String domain, String host, boolean includeSubdomains) {
            this.domain = domain;
            this.host = host;
            this.includeSubdomains = includeSubdomains;
        }
    }

    public static final class RuleManager {
        private static final RuleManager INSTANCE = new RuleManager();
        private final CopyOnWriteArrayList<Rule> rules = new CopyOnWriteArrayList<>();

        public static RuleManager getInstance() {
            return INSTANCE;
        }

        public void addRules(Rule... added) {
            rules.addAll(Arrays.asList(added));
        }
    }
}
