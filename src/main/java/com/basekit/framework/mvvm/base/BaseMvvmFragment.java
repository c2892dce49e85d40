/*
 * Inflates the layout named by getLayoutConfig and ties the binding to the view's lifecycle. When
 * a view model class resolves for the subclass, it is obtained from a fragment-scoped
 * ViewModelProvider and set on the binding along with the config's extra variables. The view model
 * and a ProgressController both observe the fragment's lifecycle. onBindView receives the binding
 * once the view exists, and the binding is unbound when the view is destroyed.
 */
package com.basekit.framework.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.common.util.core.reflect.type.resolve.ViewModelClassResolver;
import com.drasator.common.support.text.naming.helper.ProgressController;
import com.frame.base.ui.activity.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;

import config.BindingConfig;

/**
 * 带 ViewModel 的基类 Fragment：按 {@link #getLayoutConfig()} 绑定布局，注入 Fragment 作用域的 ViewModel，
 * 绑定完成后调用 {@link #onBindView}，可见时应用沉浸式状态栏。
 */
public abstract class BaseMvvmFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    /**
     * Set in onCreateView and unbound in onDestroyView. The field keeps the unbound binding until
     * the next view is created.
     */
    private B binding;
    private VM viewModel;
    /**
     * Created with each view; showLoading and dismissLoading use it, so they need onCreateView to
     * have run.
     */
    private ProgressController progressController;

    public abstract BindingConfig getLayoutConfig();

    public void onBindView(@NonNull B binding) {
    }

    public void configureImmersionBar(@NonNull ImmersionBar immersionBar) {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BindingConfig config = getLayoutConfig();
        binding = DataBindingUtil.inflate(inflater, config.getLayoutId(), container, false);
        // Uses the view's lifecycle, not the fragment's, so LiveData bound in the layout stops
        // updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        Class<VM> viewModelClass = (Class<VM>) ViewModelClassResolver.resolve(this);
        // With no resolved class, getViewModel stays null and no variables, extras included, are
        // set on the binding.
        if (viewModelClass != null) {
            // Scoped to the fragment, so the same instance is returned when the view is recreated.
            viewModel = new ViewModelProvider(this).get(viewModelClass);
            binding.setVariable(config.getVariableId(), viewModel);
            // Extras are set after the view model, so an extra with the same variable id would
            // replace it.
            for (int index = 0; index < config.getExtraBindings().size(); index++) {
                binding.setVariable(config.getExtraBindings().keyAt(index), config.getExtraBindings().valueAt(index));
            }
            getLifecycle().addObserver(viewModel);
        }
        progressController = new ProgressController(requireActivity());
        getLifecycle().addObserver(progressController);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the binding and any view model are already in
        // place.
        onBindView(binding);
    }

    /** 每次可见时应用沉浸式状态栏。 */
    @Override
    public void onResume() {
        super.onResume();
        // A new bar is built on every resume, so the status bar is set up again when returning to
        // this fragment. Subclasses adjust it in configureImmersionBar before init applies it.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        configureImmersionBar(immersionBar);
        immersionBar.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the binding's listeners on the view model's observables as the view
        // goes away.
        binding.unbind();
    }

    public VM getViewModel() {
        return viewModel;
    }

    public FragmentActivity getHostActivity() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return requireActivity();
    }

    public void showLoading(boolean cancelable) {
        progressController.show(cancelable);
    }

    public void dismissLoading() {
        progressController.dismiss();
    }
}
