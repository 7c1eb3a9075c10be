package lifecycle

/**
 * A view holder or other part that follows its page's resume, pause and destroy through a
 * [LifeCycleManager].
 */
interface LifeCycleListener {
    fun onResume()

    fun onPause()

    fun onDestroy()
}
