package com.frame.base.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.common.util.core.reflect.type.resolve.ViewModelClassResolver
import com.gyf.immersionbar.ImmersionBar
import com.drasator.common.support.text.naming.helper.ApplicationHolder
import com.drasator.common.support.text.naming.helper.ProgressController
import config.BindingConfig

/**
 * 带 ViewModel 的基类 Activity。
 * 负责绑定视图、注入 Activity / Application 作用域的 ViewModel，并统一处理状态栏与进度显示。
 *
 * 子类实现步骤：
 * 1. 实现 [bindingConfig] 返回布局 ID 和 ViewModel 变量。
 * 2. 在 [initView] 中获取 binding / viewModel，完成 UI 初始化。
 * 3. 如需自定义状态栏，覆写 [configStatusBar]；不需要则忽略。
 *
 * @param B 绑定的 DataBinding 类型。
 * @param VM 绑定的 ViewModel 类型。
 */
abstract class BaseViewModelActivity<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    /** 在 [onCreate] 中通过 DataBinding 创建的绑定对象，用于访问布局组件。 */
    var binding: B? = null
        private set

    private val activityProvider: ViewModelProvider by lazy { ViewModelProvider(this) }

    /**
     * The holder object is the lazy initializer, so this provider is built on the first
     * createAppViewModel call. It throws if ApplicationHolder has no Application yet.
     */
    private val applicationProvider: ViewModelProvider by lazy(AppViewModelProviderHolder)

    /** 当前 Activity 绑定的 ViewModel，在 [onCreate] 中注入并注册生命周期。 */
    var viewModel: VM? = null

    /** 控制进度显示的工具，在 [onCreate] 中创建并注册到生命周期。 */
    private lateinit var progressController: ProgressController

    /** 缓存 findViewById 结果，避免重复查找。 */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 提供布局信息的抽象入口。
     *
     * @see BindingConfig
     */
    abstract fun bindingConfig(): BindingConfig

    /**
     * 绑定与 [initView] 完成后调用的钩子。
     */
    open fun onBindingCreated(binding: B) {}

    /**
     * 显示进度，由 [ProgressController] 管理。
     *
     * @param cancelable 是否可取消。
     */
    fun showProgress(cancelable: Boolean = true) {
        progressController.show(cancelable)
    }

    /** 关闭进度显示。 */
    fun dismissProgress() {
        progressController.dismiss()
    }

    /**
     * 定制状态栏样式的钩子，子类可在此处调整颜色或模式。
     */
    open fun configStatusBar(statusBar: ImmersionBar) {}

    /**
     * 在绑定完成后调用，子类在此初始化 UI、启动数据订阅。
     *
     * @param binding 已绑定好的 DataBinding。
     * @param savedInstanceState 传入的缓存 Bundle。
     */
    abstract fun initView(binding: B, savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 配置并应用沉浸式状态栏。
        val statusBar = ImmersionBar.with(this)
        // The hook runs before init() so that subclass changes are already on the builder.
        configStatusBar(statusBar)
        statusBar.init()

        // This is created before the layout is set, so initView can call showProgress. Calling it
        // before onCreate throws, because the property is lateinit.
        progressController = ProgressController(this)
        lifecycle.addObserver(progressController)

        val bindingConfig = bindingConfig()
        val binding: B? = DataBindingUtil.setContentView<B>(this, bindingConfig.layoutId)
        // This lets LiveData in layout expressions follow this Activity's lifecycle.
        binding?.setLifecycleOwner(this)
        this.binding = binding

        // If no class is resolved, viewModel stays null and neither variableId nor extraBindings
        // is set on the binding.
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = ViewModelClassResolver.resolve(this) as Class<VM>?
        if (viewModelClass != null) {
            val viewModel = createActivityViewModel(viewModelClass)
            this.viewModel = viewModel
            binding?.setVariable(bindingConfig.variableId, viewModel)
            val extraBindings = bindingConfig.extraBindings
            for (index in 0 until extraBindings.size()) {
                binding?.setVariable(extraBindings.keyAt(index), extraBindings.valueAt(index))
            }
            lifecycle.addObserver(viewModel)
        }

        // Throws if setContentView returned null. initView and onBindingCreated always receive a
        // non-null binding.
        initView(binding!!, savedInstanceState)
        onBindingCreated(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onDestroy, binding is null, so callers must not use it afterwards.
        binding?.unbind()
        binding = null
    }

    /**
     * 返回类名重复两次的字符串；类名为空时原样返回。
     */
    private fun makeTag(): String {
        val simpleName = javaClass.simpleName
        return if (simpleName.isEmpty()) simpleName else simpleName + simpleName
    }

    /**
     * 先调用 [makeTag]，再同样返回类名重复两次的字符串。
     */
    private fun remakeTag(): String {
        makeTag()
        val simpleName = javaClass.simpleName
        return if (simpleName.isEmpty()) simpleName else simpleName + simpleName
    }

    /**
     * 清空视图缓存。
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 懒加载 findViewById，命中缓存直接返回。
     *
     * @param id 目标视图的资源 ID。
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup result is stored, but the elvis operator treats it as a miss, so missing
        // ids are looked up again on every call.
        return viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }

    /**
     * 在 Activity 作用域内创建指定类型的 ViewModel，保证配置变更前后复用同一实例。
     */
    fun <T : ViewModel> createActivityViewModel(modelClass: Class<T>): T {
        // Within this Activity's store, the same class always returns the same instance.
        return activityProvider.get(modelClass)
    }

    /**
     * 在 Application 作用域内创建 ViewModel，常用于跨 Activity 的共享数据。
     */
    fun <T : ViewModel> createAppViewModel(modelClass: Class<T>): T {
        return applicationProvider.get(modelClass)
    }

    private object AppViewModelProviderHolder : (() -> ViewModelProvider) {
        override fun invoke(): ViewModelProvider {
            return ViewModelProvider(
                ApplicationHolder.getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(ApplicationHolder.getApplication()!!)
            )
        }
    }

    /** 空循环，无实际作用。 */
    fun idleLoop() {
        repeat(6) { }
    }
}
