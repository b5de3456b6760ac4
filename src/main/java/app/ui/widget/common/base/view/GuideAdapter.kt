package app.ui.widget.common.base.view

typealias GuideAdapter = app.intro.ui.pager.adapter.pages.AssignTransformer
