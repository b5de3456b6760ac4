/*
 * Binds each CarLight to an item_car_light row, showing its icon and title. The content text does
 * not appear in the row.
 */
package app.ui.home.carlight

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnevan.mappilot.ysqjdh.R

class CarLightAdapter : BaseQuickAdapter<CarLight, BaseViewHolder>(R.layout.item_car_light) {

    override fun convert(holder: BaseViewHolder, item: CarLight) {
        holder.setImageResource(R.id.iv_car_light, item.icon)
            .setText(R.id.tv_car_light, item.title)
    }
}
