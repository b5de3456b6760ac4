/*
 * Shows a three-column grid of dashboard warning-light entries, each with a title, icon and text
 * description, and opens a detail dialog for whichever entry is tapped. initView does all the
 * work: it needs the fragment's view to exist, because every lookup goes through requireView(). It
 * adjusts the top bar for the status bar, attaches a CarLightAdapter to the RecyclerView, fills a
 * fixed list built in code and installs the click listener. The entries come only from that
 * in-code list.
 */
package app.ui.home.carlight

import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.mappilot.ysqjdh.R

import app.ui.home.base.BaseFragment
import app.utils.core.PermissionUtils
import app.widget.statusbar.StatusBarHelper

class CarLightFragment : BaseFragment() {

    /**
     * Nullable because the adapter is created in initView rather than at construction. The later
     * ?. calls are skipped if it is still null.
     */
    private var adapter: CarLightAdapter? = null

    /**
     * initView looks up rl_top, fl_itjsfj and rv_car_light in this layout, so all three ids must
     * exist in it.
     */
    override fun getLayoutId(): Int = R.layout.fragment_car_light

    override fun initView() {
        // Both status-bar calls run before the list is built, so the grid is laid out below the
        // adjusted top bar.
        StatusBarHelper.initTopBar(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_top))
        PermissionUtils.setStatusBarPadding(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_itjsfj))

        val rv = requireView().findViewById<RecyclerView>(R.id.rv_car_light)
        // With a span count of 3, the 21 entries added below fill exactly seven full rows.
        rv.layoutManager = GridLayoutManager(requireActivity(), 3)
        adapter = CarLightAdapter()
        // The adapter is attached while still empty; setList later supplies the entries it shows.
        rv.adapter = adapter
        // Each entry: title, icon resource id, description
        val list = mutableListOf<CarLight>()
        list.add(CarLight("ABS", R.mipmap.ic_car_light_01, "该指示灯用来显示ABS工作情况。当打开钥匙后，车辆自检时，ABS灯会点亮数秒，随后熄灭。如果未闪亮或启动后仍不熄灭，表明BAS出现故障。"))
        list.add(CarLight("EPC", R.mipmap.ic_car_light_12, "常用于大众平拍车型中。该指示灯用来显示ABS工作情况。当打开钥匙后，车辆自检时，ABS灯会点亮数秒，随后熄灭。如车辆启动后仍不熄灭，说明车辆机械与电子系统出现故障。"))
        list.add(CarLight("O/D档", R.mipmap.ic_car_light_15, "该指示灯用来显示自动挡的O/D档（Over-Drive）超速档的工作状态当O/D档指示灯闪亮，说明O/D档已锁止。此时加速器能力获得提升，但会增加油耗。"))
        list.add(CarLight("安全带", R.mipmap.ic_car_light_16, "该指示灯用来显示安全带是否处于锁止状态，档该灯点亮时，说明安全带没有及时的扣紧，有些车型会有相应的提示音。档安全带被及时扣紧后，该指示灯自动熄灭。"))
        list.add(CarLight("电瓶", R.mipmap.ic_car_light_17, "电瓶指示灯，该指示灯用来显示电瓶使用状态。车辆开始自检时，该指示灯亮。汽车启动后自动熄灭。如果启动后电瓶指示灯常亮，说明该电瓶除了现使用问题，需要更换。"))
        list.add(CarLight("机油", R.mipmap.ic_car_light_18, "该指示灯用来显示发动机内机油的压力状况。打开钥匙门，车辆开始自检时，指示灯点亮，启动后熄灭。该指示灯常亮，说明该车发动机机油压力低于规定标准，需要维修。"))
        list.add(CarLight("油量", R.mipmap.ic_car_light_19, "该指示灯用来显示发动机内燃油的剩余情况。燃油箱内几乎无燃油，此报警灯亮起时，油箱内约剩余7-8L的燃油量。"))
        list.add(CarLight("车门", R.mipmap.ic_car_light_20, "该指示灯用来显示车辆各车门状况，任意车门未关上，或未关好，该指示灯都有点亮相应的车门指示灯，提示车主车门未关好，当车门关闭或关好时，相应车门指示灯熄灭。"))
        list.add(CarLight("安全气囊", R.mipmap.ic_car_light_21, "该指示灯用来显示安全气囊的工作状态，档打开钥匙门，车辆开始自检时，该指示灯自动点亮数秒后熄灭，如果常亮，则安全气囊出现故障。"))
        list.add(CarLight("刹车盘", R.mipmap.ic_car_light_02, "该指示灯用来显示车辆刹车盘磨损的状况。一般该指示灯为熄灭状态，当刹车盘出现故障或磨损过度时，该灯点亮，修复后熄灭。"))
        list.add(CarLight("手刹", R.mipmap.ic_car_light_03, "该指示灯用来显示车辆手刹的状态，平时为熄灭状态。当手刹拉起后，该指示灯自动点亮。当手刹放下时，该指示灯自动熄灭。有的车型在行驶中未放下手刹会伴随有警告音。"))
        list.add(CarLight("水温", R.mipmap.ic_car_light_04, "该指示灯用来显示发动机内冷却液的温度，钥匙门打开，车辆自检时会点亮数秒后熄灭。水温指示灯常亮，说明冷却液温度超过规定值，需立刻暂停行驶。水温正常后熄灭。"))
        list.add(CarLight("玻璃水", R.mipmap.ic_car_light_05, "该指示灯用来显示车辆所装玻璃清洁液的多少，平时为熄灭状态，该指示灯点亮时，说明车辆所装载的玻璃清洁液不足，需要添加。添加玻璃清洁液后，指示灯熄灭。"))
        list.add(CarLight("转向灯", R.mipmap.ic_car_light_06, "该指示灯用来显示车辆转向灯所在的位置。通常为熄灭状态。当车主点亮转向灯时，该指示灯会同时点亮相应方向的转向指示灯，转向灯熄灭后，该指示灯自动熄灭。"))
        list.add(CarLight("发动机", R.mipmap.ic_car_light_07, "该指示灯用来显示车辆发动机的工作状况，当打开钥匙门，车辆自检时，该指示灯点亮后自动熄灭，如果常亮则说明车辆的发动机出现了机械故障，需要维修。"))
        list.add(CarLight("示宽灯", R.mipmap.ic_car_light_08, "该指示灯用来显示车辆示宽灯的工作状况，平时为熄灭状态，当示宽灯打开时，该指示灯随机点亮。当示宽灯关闭或者关闭示宽灯打开大灯时，该指示灯自动熄灭。"))
        list.add(CarLight("雾灯", R.mipmap.ic_car_light_09, "该指示灯用来显示前后雾灯的工作状况，当前后雾灯点亮时，该指示灯相应的标志就会点亮。关闭雾灯后，相应的指示灯熄灭。"))
        list.add(CarLight("远光灯", R.mipmap.ic_car_light_10, "该指示灯用来显示车辆远光灯的状态。通常情况下该指示灯为熄灭状态。当车主点亮远光灯时，该指示灯会同时点亮，以提示车主，车辆的远光灯处于开启状态。"))
        list.add(CarLight("内循环", R.mipmap.ic_car_light_11, "该指示灯用来显示车辆空调系统的工作状况，平时为熄灭状态。当点亮内循环按钮，车辆关闭外循环，空调系统进入内循环状态时，该指示灯自动点亮。内循环关闭时熄灯。"))
        list.add(CarLight("TCS", R.mipmap.ic_car_light_13, "该指示灯用来显示车辆TCS（牵引力控制系统）的工作状态，多出现在日系车上。当该指示灯点亮时，说明TCS系统已被关闭。"))
        list.add(CarLight("VSC", R.mipmap.ic_car_light_14, "该指示灯用来显示车辆VSC（电子车身稳定系统）的工作状态，多出现在日系车上。当该指示灯点亮时，说明VSC系统已被关闭。"))

        // The adapter receives the list in insertion order, so grid position 0 is the ABS entry
        // and position 20 is VSC.
        adapter?.setList(list)
        // The lambda's adapter parameter shadows the field and is the adapter that was clicked.
        // Its position indexes the list passed to setList.
        adapter?.setOnItemClickListener { adapter, view, position ->
            PermissionUtils.invokeIfPresent(requireActivity()){
                // The cast holds only because every item in the list is a CarLight;
                // adding any other item type would throw ClassCastException on tap.
                ItemDetailDialog(requireActivity(), adapter.getItem(position) as CarLight).show()
            }
        }
    }

    /**
     * Left empty, so the list is not rebuilt or refreshed when the page becomes visible again.
     */
    override fun onPageVisible() {

    }

    /**
     * Only delegates to BaseFragment, and the adapter field is left as it is; the next initView
     * call assigns a fresh adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
