package app.ui.page.base

typealias VrsBase = app.feature.core.common.BaseFragment
