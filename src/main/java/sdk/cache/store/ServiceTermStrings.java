package sdk.cache.store;

/**
 * 服务条款字符串实体类
 * 包含各语言版本的服务条款内容
 */
public class ServiceTermStrings {

    /** 简体中文条款列表 */
    public static final String[] simplifiedTerms = new String[]{"中国移动认证服务条款", "中国电信天翼账号服务条款", "中国联通认证服务协议"};

    /** 繁体中文条款列表 */
    public static final String[] traditionalTerms = new String[]{"中國移動認證服務條款", "中國電信天翼賬號服務條款", "中國聯通認證服務協議"};

    /** 英文条款列表 */
    public static final String[] englishTerms = new String[]{"China Mobile Authentication Service Term", "China Telecom Esurfing Account Service Terms", "China Unicom Certification Service Agreement"};

    /** 条款标题列表 */
    public static final String[] termTitles = new String[]{"服务条款", "服務條款", "Service Term"};

    /** 协议提示列表 */
    public static final String[] agreementPrompts = new String[]{"是否已经阅读并同意以下服务条款?\n", "是否已經閱讀並同意以下服務條款？\n", "Service Have you read and agreed to the following terms of service?\n"};
}
