package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Test helper: creates a ViewModel from the app's own Hilt graph the way HiltViewModelFactory
 * does (retained component, activity component, ViewModel component, then the ViewModel map).
 * It sits in Hilt's package for SavedStateHandleHolder's package-private constructor.
 */
public final class GrafoHilt {
  private GrafoHilt() {
  }

  public static <T extends ViewModel> T viewModel(Application app, Activity activity, Class<T> classe,
      SavedStateHandle estado) {
    Object singleton = ((GeneratedComponentManager<?>) app).generatedComponent();
    Object retido = ((ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint) singleton)
        .retainedComponentBuilder().savedStateHandleHolder(new SavedStateHandleHolder(null)).build();
    Object daActivity = ((ActivityComponentManager.ActivityComponentBuilderEntryPoint) retido)
        .activityComponentBuilder().activity(activity).build();
    Object doViewModel = ((HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint) daActivity)
        .getViewModelComponentBuilder().savedStateHandle(estado)
        .viewModelLifecycle(new RetainedLifecycleImpl()).build();
    return classe.cast(((HiltViewModelFactory.ViewModelFactoriesEntryPoint) doViewModel)
        .getHiltViewModelMap().get(classe).get());
  }
}
