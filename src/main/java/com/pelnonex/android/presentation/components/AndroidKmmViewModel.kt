/*
 * Wraps a shared BaseViewModel so Android's lifecycle clearing also calls the shared model's
 * onCleared.
 */
package com.pelnonex.android.presentation.components

import androidx.lifecycle.ViewModel

import com.pelnonex.shared.presentation.BaseViewModel

class AndroidKmmViewModel<VM : BaseViewModel>(val kmmVm: VM) : ViewModel() {
    override fun onCleared() {
        kmmVm.onCleared()
        super.onCleared()
    }
}
