/*
 * Registers the feedback stack with Koin. Koin keeps one data source and one repository, shares
 * them with every FeedbackViewModel it builds, and fills each constructor argument by resolving
 * its type with get().
 */
package core.di.koin

import app.data.feedback.FeedbackRepository
import app.data.feedback.remote.FeedbackRemoteDataSource
import com.presentation.viewmodel.FeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules {
    fun getModules(): List<Module> = listOf(module {
        single { FeedbackRemoteDataSource() }
        single { FeedbackRepository(get()) }
        viewModel { FeedbackViewModel(get()) }
    })
}
