/*
 * Three retention levels whose ordinals follow SOURCE, BINARY, RUNTIME.
 */
package annotation

/**
 * 注解保留策略枚举
 */
enum class Retention2 {
    SOURCE,

    BINARY,

    RUNTIME
}
