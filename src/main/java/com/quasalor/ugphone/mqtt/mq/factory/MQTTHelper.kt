/*
 * Keeps one MQTT connection for the whole app and turns its incoming JSON messages into posts on
 * shared LiveEvent channels. createConnect reads the stored settings, builds the client and
 * options, and hands a message callback to connect. connect builds the action listener, which
 * subscribes once the connection succeeds, and then connectWhenResumed waits until the activity is
 * resumed before calling connectWithOptions. client, connectOptions and connectListener are shared
 * state: connectWithOptions does nothing until createConnect has set them, and disconnect clears
 * them, so createConnect must run again after it.
 */
package com.quasalor.ugphone.mqtt.mq.factory

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quasalor.ugphone.utils.AppManager
import com.example.comm.event.SingleLiveEvent
import com.quasalor.ugphone.App
import com.quasalor.ugphone.AppsFlyerEvent
import com.quasalor.ugphone.R
import com.quasalor.ugphone.activity.login.LoginActivity
import com.quasalor.ugphone.api.param.RefreshSnapshot
import com.quasalor.ugphone.base.UserManager
import com.quasalor.ugphone.mqtt.MQSettingsRepo
import com.quasalor.ugphone.mqtt.mq.data.Qos
import com.quasalor.ugphone.mqtt.mq.data.Topic
import com.quasalor.ugphone.ui.bean.WsBean
import com.quasalor.ugphone.utils.GsonTools
import com.quasalor.ugphone.utils.LiveEvent
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import info.mqtt.android.service.MqttAndroidClient
import java.util.concurrent.atomic.AtomicBoolean
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * @description MQTT 连接与订阅管理
 *
 */
object MQTTHelper {
    private val tag = MQTTHelper::class.java.simpleName

    /**
     * 保存 mqtt连接
     */
    private var client: MqttAndroidClient? = null

    /**
     * 保存 mqtt连接参数
     */
    private var connectOptions: MqttConnectOptions? = null

    /**
     * 连接的监听
     */
    private var connectListener: IMqttActionListener? = null

    /**
     * Set true only in the connect listener's onSuccess, and set false on connection loss, connect
     * failure or disconnect; being atomic, any thread can read it.
     */
    val connected = AtomicBoolean(false)
    /**
     * Only observeRestart reads it, and each value posted by notifyConnectState starts a reconnect
     * attempt whatever the value is.
     */
    private var connectState = SingleLiveEvent<Boolean>()

    /**
     * 保存最后订阅的 Topic
     */
    private var subscribedTopic: Topic? = null

    /**
     * 保存最后订阅的 QoS
     */
    private var subscribedQos: Qos? = null


    /** 创建MQTT连接 */
    fun createConnect(
        context: Context,
        lifecycleOwner: AppCompatActivity?
    ) {
        // Any exception thrown while building the client is swallowed here and the result is
        // dropped, so a failure leaves the helper in whatever state it had reached.
        runCatching {
            // With no stored settings the method returns without creating a client, so later
            // connect calls find nothing to use.
            val settings = MQSettingsRepo().getSettings() ?: return@runCatching

             val serverUrl = settings.serverUrl
             val mqttClientId = settings.mqttClientId
             // If the settings have no server URL or client id, the user is logged out (token and
             // login id cleared) and any connection is closed before the invalid-config event is
             // posted.
             if (serverUrl.isNullOrEmpty() || mqttClientId.isNullOrEmpty()) {
                 LogUtil.warn(tag, "MQ配置无效：serverUrl=${settings.serverUrl}, mqttClientId=${settings.mqttClientId}")
                 UserManager.getInstance().setAccessToken("")
                 UserManager.getInstance().setLoginId("")
                 disconnect()
                 LiveEvent.instance.mqttConfigInvalidEvent.postValue(true)
                 return@runCatching
             }
            LogUtil.debug(tag, "MQ服务地址" + settings.serverUrl)
            client = MqttAndroidClient(
                context,
                serverUrl,
                mqttClientId
            )
            // With clean session off, the broker keeps this client id's subscriptions and queued
            // QoS 1 messages across reconnects; the timeout and keep-alive are in seconds.
            connectOptions = MqttConnectOptions().apply {
                isCleanSession = false
                connectionTimeout = 30
                keepAliveInterval = 60
                userName = settings.username
                // A null password becomes an empty char array rather than being left unset.
                password = (settings.pwd ?: "").toCharArray()
            }

            val topic = Topic.TOPIC_MSG
            LogUtil.debug(tag, "MQ的topic值$topic")

            // reconnectIfFail is false here, so a failed first attempt is not retried by the
            // listener; only refreshEvent, observeRestart or another call starts a new attempt.
            connect(
                lifecycleOwner,
                topic,
                Qos.QOS_ONE,
                false,
                object : MqttCallback {
                    /**
                     * 丢失联结
                     */
                    override fun connectionLost(cause: Throwable?) {
                        connected.set(false)
                        Log.i(tag, "connectionLost: ")
                        // Lets observers react to the lost link; this callback does not reconnect
                        // by itself.
                        LiveEvent.instance.refreshEvent.postValue(true)
                    }

                    @Throws(java.lang.Exception::class)
                    override fun messageArrived(top: String?, message: MqttMessage?) {
                        // The payload bytes are decoded with the platform default charset, and a
                        // null message throws here, before the try below can catch it.
                        val data = String(message!!.payload);
                        LogUtil.debug(tag, "接收到的消息：$data");
                        try {
                            val bean = GsonTools.fromJson2(data, WsBean::class.java)
                            if (bean != null) {
                                LogUtil.debug(
                                    tag,
                                    "本地安卓Id值：${settings.mqttClientId}"
                                );

                                // Messages carrying another client id, or none, are ignored. Every
                                // check below is separate, so one message can fire several events.
                                if (!TextUtils.isEmpty(bean.mqtt_client_id) && TextUtils.equals(
                                        bean.mqtt_client_id,
                                        settings.mqttClientId
                                    )
                                ) {
                                    when {
                                        // For example, expire_notice 3 posts the whole bean to
                                        // wsMessageEvent, while 0 or null posts nothing.
                                        bean.expire_notice != null && bean.expire_notice!! > 0 -> {
                                            LiveEvent.instance.wsMessageEvent
                                                .postValue(bean);
                                        }

                                        else -> bean.expire_notice?.toInt()
                                    }

                                    // pay_status 1 records the purchase event and then posts both
                                    // payment and group-list refresh signals; any other value does
                                    // nothing.
                                    if (bean.pay_status != null && bean.pay_status!!.toInt() == 1) {
                                        // 支付成功
                                        LogUtil.info("DeviceFragment", "MQTT支付成功后，发送的消息状态")
                                        App.instance.trackEvent(AppsFlyerEvent.purchaseOtherPlay)
                                        LiveEvent.instance.statusLiveData?.postValue(true)
                                        LiveEvent.instance.groupListChangeEvent?.postValue(0);
                                    }

                                    // Credentials are cleared before the login screen opens, and
                                    // all activities are finished after it is launched.
                                    if (bean.kick_offline != null && bean.kick_offline!!.toInt() == 1) {
                                        // 踢下线
                                        UserManager.getInstance().setAccessToken("");
                                        UserManager.getInstance().setLoginId("");

                                        ToastUtils.showToastByIdOnUiThread(R.string.login_offline);
                                        LoginActivity.launch(App.currentActivity); // 跳转到登录页
                                        AppManager.getInstance().finishAllActivities(); // 销毁所有活动
                                    }


                                    if (bean.client_notice_list != null) {
                                        // A value of 1 posts finishEvent; any other value, such as
                                        // 5, goes to codeEvent as 5.
                                        if (bean.client_notice_list == 1) {
                                            LiveEvent.instance.finishEvent.postValue(true);
                                        } else {
                                            LiveEvent.instance.codeEvent.postValue(bean.client_notice_list);
                                        }
                                    }
                                    if (bean.refresh_device_list != null && bean.refresh_device_list!!.toInt() == 1) {
                                        // 刷新设备列表
                                        LiveEvent.instance.boolLiveData.postValue(true);
                                        // Both the bool flag and the device-list event are posted
                                        // for the same value of 1.
                                        LiveEvent.instance.deviceListRefreshEvent.postValue(true);
                                    }

                                    if (TextUtils.equals(bean.type, "expire_device_ad")) {
                                        // 到期广告
                                        LiveEvent.instance.expireDeviceAdEvent.postValue(true);
                                    }


                                    if (TextUtils.equals(bean.type, "wallet_ban")) {
                                        // With type wallet_ban, a wallet_status of 0 or 2 posts
                                        // the ban event, while 1 or null posts nothing.
                                        if (bean.wallet_status != null && (bean.wallet_status == 0 || bean.wallet_status == 2)) {
                                            // 钱包被封禁
                                            LiveEvent.instance.walletBanEvent.postValue(true);
                                        }
                                    }
                                    // 处理刷新设备快照的MQTT消息
                                    if (TextUtils.equals(bean.type, "refresh_device_snapshot")) {
                                        LogUtil.info(
                                            tag,
                                            "收到刷新设备缩略图的MQTT消息，设备ID=${bean.device_id}, 服务ID=${bean.service_id}, 快照=${bean.snapshot}"
                                        )
                                        // The three snapshot fields are copied as they are, nulls
                                        // included, into the refresh payload.
                                        LiveEvent.instance.snapshotEvent.postValue(
                                            RefreshSnapshot(
                                                device_id = bean.device_id,
                                                service_id = bean.service_id,
                                                snapshot = bean.snapshot
                                            )
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Parse errors and errors from the handlers above are only logged, so
                            // the message is dropped.
                            LogUtil.debug(tag, "消息解析异常" + e.message);
                        }
                    }

                    /**
                     * 发送消息回调
                     */
                    override fun deliveryComplete(token: IMqttDeliveryToken?) {
                        Log.i(tag, "deliveryComplete: ")
                    }
                }
            )
        }
    }

    /** 设置回调并发起连接 */
    fun connect(
        lifecycleOwner: AppCompatActivity?,
        topic: Topic?,
        qos: Qos,
        reconnectIfFail: Boolean,
        callback: MqttCallback
    ) {
        // The callback is set before connecting so that messages arriving straight after the
        // subscription reach it.
        client?.setCallback(callback)


        // The listener is built only while none exists, so topic, qos and reconnectIfFail from the
        // first call stay in effect until disconnect clears it.
        if (connectListener == null) {
            connectListener = object : IMqttActionListener {
                override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                    LogUtil.debug(tag, "MQ连接失败重试" + exception?.message)
                    connected.set(false)

                    if (reconnectIfFail) {
                        // Schedules a new attempt for the next time the owner is resumed, and does
                        // nothing if the owner is null.
                        connectWhenResumed(lifecycleOwner)
                    }
                }

                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    LogUtil.debug(tag, "MQ连接成功")
                    connected.set(true)
                    // Posted before the subscription is tried, so observers see success even if
                    // the subscription is skipped.
                    LiveEvent.instance.signalEvent
                        .postValue(true)

                    try {
                        val currentClient = client
                        if (currentClient != null && currentClient.isConnected() && topic != null) {
                            subscribe(topic, qos)
                        } else {
                            LogUtil.warn(tag, "MQTT连接成功但客户端或Topic为空，跳过订阅")
                        }
                    } catch (exception: IllegalArgumentException) {
                        // The connection stays marked as connected, but no subscription is made.
                        LogUtil.error(tag, "MQTT客户端句柄无效，重新初始化: ${exception.message}")
                    }
                }
            }
        }

        // Nothing connects when lifecycleOwner is null, because connectWhenResumed then does
        // nothing.
        connectWhenResumed(lifecycleOwner)
    }

    /**
     * True whenever settings are stored, even if their URL or client id is empty, which
     * createConnect checks separately.
     */
    fun hasSettings(): Boolean {
        return MQSettingsRepo().getSettings() != null
    }

    fun observeRestart(lifecycleOwner: AppCompatActivity?) {
        // With a null owner nothing is observed, so notifyConnectState then has no effect on it.
        lifecycleOwner?.let { owner ->
            connectState.observe(owner) {
                LogUtil.debug(tag, "MQ准备重启")
                connectWhenResumed(owner)
            }
        }
    }

    fun notifyConnectState(){
        connectState.postValue(true)
    }


    /**
     * 发送消息
     */
    fun publish(topic: Topic, message: String, qos: Qos) {
        // Messages are never retained, and the QoS level comes from the Qos value.
        val mqMessage = MqttMessage().apply {
            this.isRetained = false
            this.payload = message.toByteArray()
            this.qos = qos.value
        }
        // A topic with a null value, or a missing client, sends nothing, with no error.
        topic.value?.let {
            client?.publish(
                it,
                mqMessage
            )
        }
    }

    /**
     * 通过生命周期保证只有在Resume之后才去判断是否重连
     */
    fun connectWhenResumed(lifecycleOwner: AppCompatActivity?) {

        // The block runs once the lifecycle reaches RESUMED, waits while the activity is paused,
        // and is cancelled when it is destroyed.
        lifecycleOwner?.lifecycleScope?.launchWhenResumed {
            connectWithOptions()
        }
    }

    /** 内部实现，启动时连接 */
    fun connectWithOptions() {
        // A connected client returns early, so repeated resume triggers do not open a second
        // connection.
        if (client?.isConnected == true) {
            LogUtil.debug(tag, "MQ 已连接，无需重新连接")
            return
        }

        // Before createConnect, or after disconnect, the options or listener are null and this
        // does nothing.
        connectOptions?.let { options ->
            connectListener?.let { listener ->
                client?.connect(options, null, listener)
            }
        }
    }

    /**
     * 订阅消息
     */
    private fun subscribe(topic: Topic?, qos: Qos) {
        // Three guards (client, non-empty topic, live connection) each log and return without
        // saving the topic or QoS.
        if (client == null) {
            LogUtil.warn(tag, "订阅失败：mqttClient 为空")
            return
        }

        val validTopic = topic?.value
        if (validTopic.isNullOrEmpty()) {
            LogUtil.warn(tag, "订阅失败：topic 为空或无效")
            return
        }

        if (client?.isConnected != true) {
            LogUtil.warn(tag, "订阅失败：MQTT 尚未连接")
            return
        }

        try {
            // 保存订阅参数，供重连时使用
            this.subscribedTopic = topic
            // The topic and QoS are saved before the subscribe call, so they are kept even if that
            // call throws.
            this.subscribedQos = qos

            topic?.value?.let {
                client?.subscribe(
                    it,
                    qos.value
                )
            }
        } catch (e: Exception) {
            LogUtil.error(tag, "订阅异常: ${e.message}")
        }
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        // With no client this does nothing at all, and the connected flag is left as it was.
        if (client != null) {
            Thread.sleep(50)

            // A client that exists but is not connected keeps its reference, but with the options
            // and listener cleared it cannot reconnect until createConnect rebuilds them.
            if (client?.isConnected == true) {
                client?.disconnect()
                client = null
            }
            connectOptions = null
            connectListener = null
            connected.set(false)
        }
    }

    /**
     * 重新订阅MQTT消息
     */
    fun resubscribe() {
        // Uses the topic last saved by subscribe; if none was saved, nothing happens.
        subscribedTopic?.value?.let {
            // The QoS falls back to 0 when none was saved.
            client?.subscribe(
                it,
                subscribedQos?.value ?: 0,
                null,
                object : IMqttActionListener {
                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {

                        Log.d(tag, "重新订阅MQ失败${exception?.message}");
                        // A failure posts the same refresh signal as connectionLost, so observers
                        // can handle both cases the same way.
                        LiveEvent.instance.refreshEvent.postValue(true);
                    }

                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.d(tag, "重新订阅MQ成功${asyncActionToken}");
                    }
                }
            )
        }
    }

    fun unsubscribe() {
        // The saved topic is kept after unsubscribing, so resubscribe can restore the same
        // subscription later.
        val validTopic =  subscribedTopic?.value
        validTopic?.let {
            LogUtil.debug(tag, "取消订阅")
            client?.unsubscribe(it)
        }
    }
}
