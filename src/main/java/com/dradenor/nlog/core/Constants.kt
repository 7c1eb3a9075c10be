package com.dradenor.nlog.core

/**
 * Kinds of tracker events: the action a user event stands for, and how a click is hit.
 */
object Constants {

    enum class ActionType {
        /** A click. */
        C,
        /** A state or duration report. */
        STATE;

        companion object {
            /** The type named by the page (any case); an unknown name counts as a click. */
            @JvmStatic
            fun getType(name: String?): ActionType =
                values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: C
        }
    }

    enum class HitType {
        EVENT
    }
}
