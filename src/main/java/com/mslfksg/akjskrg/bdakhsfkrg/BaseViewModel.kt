/*
 * A shared ViewModel base that adds nothing to the androidx ViewModel.
 */
package com.mslfksg.akjskrg.bdakhsfkrg

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
