package app.feature.core.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the tab and page fragments: inflates getLayoutId(), then runs the init hooks once the
 * view exists; onLazyLoad on the first resume, onPageVisible each time the page shows.
 */
abstract class BaseFragment : Fragment() {

    private var loaded = false

    abstract fun getLayoutId(): Int

    open fun initArguments() {}

    open fun initView() {}

    open fun initViews() {}

    open fun initData() {}

    open fun onLazyLoad() {}

    open fun onPageVisible() {}

    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initView()
        initViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
        onPageVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onPageVisible()
    }
}
