package app.login

import com.google.gson.annotations.SerializedName

/**
 * 请求登录返回结果
 */
data class LoginEntity(
    /**
     * 服务器下发语言指定翻译.
     */
    @SerializedName("accept_lang")
    val acceptLang: String,

    @SerializedName("action")
    val action: String?,

    /**
     * CPL 服务开启
     */
    @SerializedName("cpl_activation")
    val cplActivation: Int,

    /**
     * CPL 服务初始开启状态
     */
    @SerializedName("cpl_init_state")
    val cplInitState: Int,

    /**
     * Day Pass 服务包
     */
    @SerializedName("day_pass")
    val dayPass: DayPassEntity?,

    @SerializedName("dl_host")
    val dlHost: String,

    @SerializedName("dl_url")
    val dlUrl: String,

    /**
     * 加密的 msno.
     */
    @SerializedName("encrypted_msno")
    val encryptedMsno: String,

    @SerializedName("lic_content_key")
    val licContentKey: String?,

    /**
     * License 到期时间.
     */
    @SerializedName("lic_due_time")
    val licDueTime: Long?,

    /**
     * Login 提示讯息.
     */
    @SerializedName("login_msg")
    val loginMsg: String,

    /**
     * 主版本号.
     */
    @SerializedName("major_version")
    val majorVersion: String,

    /**
     * 次版本号.
     */
    @SerializedName("minor_version")
    val minorVersion: String,

    @SerializedName("msno")
    val msno: Long,

    /**
     * 系统当前时间.
     */
    @SerializedName("now_time")
    val nowTime: Long,

    /**
     * 仅 WIFI 下载选项
     */
    @SerializedName("only_wifi_download_option")
    val onlyWifiDownloadOption: Int,

    /**
     * 搜索类型
     */
    @SerializedName("search_type")
    val searchType: String,

    /**
     * for UI 显示指定.
     */
    @SerializedName("search_type_ui")
    val searchTypeUi: String,

    /**
     * 订阅服务地区码
     */
    @SerializedName("service_region_code")
    val serviceRegionCode: String,

    @SerializedName("sid")
    val sid: String,

    @SerializedName("sid_activation")
    val sidActivation: Int,

    /**
     * 用户订单状态.
     */
    @SerializedName("status")
    val status: Int,

    /**
     * 用户订单子状态.
     */
    @SerializedName("sub_status")
    val subStatus: Int,

    /**
     * 用户地区 ID
     */
    @SerializedName("terr_id")
    val terrId: Int,

    /**
     * 用户地区
     */
    @SerializedName("terr_name")
    val terrName: String,

    /**
     * Search top result shall display strings
     */
    @SerializedName("top_result_type")
    val searchTopResultType: String,

    @SerializedName("uid")
    val uid: String,

    /**
     * 退订原因
     */
    @SerializedName("unsub_reason")
    val unsubReason: String?,

    /**
     * 更新讯息提示.
     */
    @SerializedName("update_msg")
    val updateMsg: String,

    /**
     * 更新讯息提示.
     */
    @SerializedName("update_msg2")
    val updateMsg2: String,

    /**
     * 更新 URL
     */
    @SerializedName("update_url")
    val updateUrl: String,

    /**
     * 资料版本
     */
    @SerializedName("ver")
    val ver: String,

    /**
     * 付款信息
     */
    @SerializedName("payment")
    val payment: PaymentEntity?,

    /**
     * 置顶讯息
     */
    @SerializedName("sticky_msg")
    val stickyMsg: StickyMsgEntity?,

    /**
     * 功能开关
     */
    @SerializedName("switch")
    val switchEntity: SwitchEntity?,

    @SerializedName("leading_page_list")
    val leadingPageList: List<LeadingPageEntity>?,
)
