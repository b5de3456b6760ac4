package app.ui.home.carlight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnevan.mappilot.ysqjdh.R

class CarLightAdapter : BaseQuickAdapter<AssignTransformer, BaseViewHolder>(R.layout.item_car_light) {

    override fun convert(holder: BaseViewHolder, item: AssignTransformer) {
        holder.setImageResource(R.id.iv_car_light, item.icon)
            .setText(R.id.tv_car_light, item.title)
    }
}
