/*
 * Names the keys of localized UI text. Each field holds a string identical to its own name, and
 * that string, not the text shown, is what a lookup such as CommonUtil.getTextString passes to the
 * "resources.string" bundle. The fields are public, static and not final, so a reassignment
 * changes the key for every later reader across the app. Keys cover payment, SIM and network
 * prompts, downloads, login, registration, password and phone binding, and pull-to-refresh text.
 */
package com.pay.library.http.constant;

/**
 * Holds only static keys; there are no methods and no instance state.
 */
public class StringKeys {

	/**
	 * A value must match its bundle key character for character; getTextString does not normalise
	 * case or spelling and only trims the text it returns.
	 */
	public static String pay_success = "pay_success";

	public static String pay_fail = "pay_fail";

	/**
	 * confirm, confirmed and confirm_pay are three separate keys; each reads its own bundle entry.
	 */
	public static String confirm = "confirm";

	public static String checking_safe = "checking_safe";

	public static String install_prompt = "install_prompt";

	public static String alipay_install_prompt = "alipay_install_prompt";

	public static String cancel = "cancel";// 取消

	public static String congrats_pay_success = "congrats_pay_success";

	public static String sms_send_success = "sms_send_success";

	public static String pay_sms = "pay_sms";

	public static String default_status = "default_status";

	public static String waiting = "waiting";

	public static String dispose_success = "dispose_success";

	public static String dispose_fail = "dispose_fail";

	public static String hint = "hint";

	public static String warn_prompt1 = "warn_prompt1";

	public static String loading = "loading";

	/**
	 * facevalue_erro and erro share a suffix but are unrelated entries; error further down is a
	 * third, separate key.
	 */
	public static String facevalue_erro = "facevalue_erro";

	public static String erro = "erro";

	public static String init_warn = "init_warn";

	/**
	 * sim_status and its numbered variants sim_status_erro1 to sim_status_erro7 are each a
	 * distinct key, so a new variant needs its own field and a matching bundle entry, or
	 * getTextString throws once its Chinese retry also misses.
	 */
	public static String sim_status = "sim_status";

	public static String sim_status_erro1 = "sim_status_erro1";

	public static String sim_status_erro2 = "sim_status_erro2";

	public static String connect_server_erro = "connect_server_erro";

	/**
	 * congrats_recharge_success, recharge_success and recharge_fail are separate keys, as are
	 * their pay_ counterparts near the top.
	 */
	public static String congrats_recharge_success = "congrats_recharge_success";

	public static String recharge_fail = "recharge_fail";

	public static String submit_success_wait = "submit_success_wait";

	public static String success_not_pay = "success_not_pay";

	public static String no_data_receive = "no_data_receive";

	public static String system_unknow_erro = "system_unknow_erro";

	public static String submit_fail = "submit_fail";

	public static String record_success = "record_success";

	public static String sms_wait_send = "sms_wait_send";

	/**
	 * confirm_exit, cancel_pay, return_pay, continue_pay and the later exit_pay are five separate
	 * keys, not variants of one entry.
	 */
	public static String confirm_exit = "confirm_exit";

	public static String cancel_pay = "cancel_pay";

	public static String return_pay = "return_pay";

	public static String continue_pay = "continue_pay";

	public static String order_changed_warn = "order_changed_warn";

	public static String recharge_success = "recharge_success";

	public static String alipay_fail_prompt = "alipay_fail_prompt";

	public static String pay_channel = "pay_channel";

	public static String facevalue = "facevalue";

	public static String manual_print = "manual_print";

	/**
	 * pay_money_value, order_money_value and other_money_value each name their own bundle entry;
	 * no amount is held here, only the key.
	 */
	public static String pay_money_value = "pay_money_value";

	public static String order_money_value = "order_money_value";

	public static String select_facevalue_prompt = "select_facevalue_prompt";
	/**
	 * recharge_channel sits with the face-value keys but is its own entry, distinct from
	 * select_recharge_channel and other_pay_channel.
	 */
	public static String recharge_channel = "recharge_channel";

	/**
	 * card_pay_prompt1 to card_pay_prompt4 are interleaved with other card keys; each number is
	 * part of its key text.
	 */
	public static String card_pay_prompt1 = "card_pay_prompt1";

	public static String recharge_facevalue = "recharge_facevalue";

	public static String card_pay_prompt2 = "card_pay_prompt2";

	public static String card_num = "card_num";

	public static String card_password = "card_password";

	public static String input_card_num = "input_card_num";

	public static String input_card_psw = "input_card_psw";

	public static String paying = "paying";

	public static String submiting = "submiting";

	public static String select_facevalue = "select_facevalue";

	public static String card_pay_prompt3 = "card_pay_prompt3";

	public static String card_pay_prompt4 = "card_pay_prompt4";

	public static String other_money_value = "other_money_value";

	public static String order_repeat_submit = "order_repeat_submit";

	/**
	 * current_user, current_account and the later cur_account are three separate keys.
	 */
	public static String current_user = "current_user";

	public static String product_info = "product_info";

	public static String product_price = "product_price";

	public static String select_recharge_channel = "select_recharge_channel";

	public static String use_balance_pay = "use_balance_pay";

	public static String balance_pay_prompt = "balance_pay_prompt";

	public static String current_account = "current_account";

	public static String confirm_pay = "confirm_pay";

	public static String input_phonenum = "input_phonenum";

	public static String input_phonenum_sure = "input_phonenum_sure";

	public static String strive_loading = "strive_loading";

	public static String pay_erro_prompt1 = "pay_erro_prompt1";

	/**
	 * success differs from net_success, submit_success, register_success and verification_success;
	 * each key reads only its own entry.
	 */
	public static String success = "success";

	public static String pay_erro_prompt2 = "pay_erro_prompt2";

	public static String balance_pay = "balance_pay";

	public static String other_pay = "other_pay";

	public static String other_pay_channel = "other_pay_channel";

	/**
	 * password, passworded, input_password, hint_password and reinput_password are separate keys;
	 * picking the wrong one shows another entry's text.
	 */
	public static String password = "password";

	public static String select_recharge_value = "select_recharge_value";

	public static String remark = "remark";

	public static String input_own_num = "input_own_num";

	/**
	 * phone_num is a text key; the phone number value itself is kept in Conet.phoneNum.
	 */
	public static String phone_num = "phone_num";

	public static String game_name = "game_name";

	public static String game_recharge_system = "game_recharge_system";

	public static String account_balance = "account_balance";
	public static String sim_status_erro3 = "sim_status_erro3";
	public static String sim_status_erro4 = "sim_status_erro4";
	public static String sim_status_erro5 = "sim_status_erro5";
	public static String sim_status_erro6 = "sim_status_erro6";
	public static String sim_status_erro7 = "sim_status_erro7";
	public static String pay_timeout = "pay_timeout";
	public static String sim_no_operator = "sim_no_operator";
	public static String sim_warn1 = "sim_warn1";
	public static String submit_success = "submit_success";
	public static String exit_pay = "exit_pay";
	public static String common_prompt = "common_prompt";
	/**
	 * common_no_net, common_no_net_message and common_no_net_toast are three separate entries
	 * sharing one prefix.
	 */
	public static String common_no_net = "common_no_net";
	public static String common_no_net_message = "common_no_net_message";
	/**
	 * yes and no are plain keys like the rest; their display text comes from the bundle for the
	 * current locale.
	 */
	public static String yes = "yes";
	public static String no = "no";
	public static String common_no_net_toast = "common_no_net_toast";
	public static String error = "error";
	public static String error_message_1 = "error_message_1";
	public static String confirmed = "confirmed";
	/**
	 * error_message_2 is declared after confirmed, out of numeric order; declaration order does
	 * not affect lookup.
	 */
	public static String error_message_2 = "error_message_2";
	public static String download = "download";
	public static String downloading = "downloading";
	public static String install = "install";
	public static String update_game = "update_game";
	public static String installed = "installed";
	public static String canceled = "canceled";
	public static String download_complete = "download_complete";
	public static String net_work_abnormal = "net_work_abnormal";
	public static String success_login_toast = "success_login_toast";
	public static String net_success = "net_success";
	public static String modify_success = "modify_success";
	public static String modify_success_toast = "modify_success_toast";
	public static String modify_failed = "modify_failed";
	public static String reacquire_code = "reacquire_code";
	public static String reacquire_code_time = "reacquire_code_time";
	public static String bindphone_toast = "bindphone_toast";
	public static String code_toast_success = "code_toast_success";
	public static String input_phonenumber = "input_phonenumber";
	public static String modifying = "modifying";
	/**
	 * loading_ differs from loading only by the trailing underscore and reads a different entry.
	 */
	public static String loading_ = "loading_";
	public static String code_toast = "code_toast";
	public static String input_password = "input_password";
	public static String reinput_password = "reinput_password";
	public static String password_toast_1 = "password_toast_1";
	/**
	 * password_toast_1 and password_toast_2 end the unannotated block; most keys below carry notes
	 * with their Chinese text.
	 */
	public static String password_toast_2 = "password_toast_2";

	/******************************* 显示的单词 ************************/
	/**
	 * modify password 修改密码
	 */
	public static String modify_password = "modify_password";
	/**
	 * bind_prompt 已绑定
	 */
	public static String bind_prompt = "bind_prompt";
	/**
	 * modify_phone 修改绑定手机
	 */
	public static String modify_phone = "modify_phone";
	/**
	 * inputphone 输入手机号码
	 */
	public static String inputphone = "inputphone";
	/**
	 * inputcode 输入验证码
	 */
	public static String inputcode = "inputcode";
	/**
	 * obtain_code 获取验证码
	 */
	public static String obtain_code = "obtain_code";
	/**
	 * obtain_code_prompt 验证码已发送
	 */
	public static String obtain_code_prompt = "obtain_code_prompt";
	/**
	 * reinput_password_prompt 再次输入密码
	 */
	public static String reinput_password_prompt = "reinput_password_prompt";
	/**
	 * cur_account 当前账号
	 */
	public static String cur_account = "cur_account";
	/**
	 * charge_record 充值记录
	 */
	public static String charge_record = "charge_record";
	/**
	 * back_account 切换账号
	 */
	public static String back_account = "back_account";
	/**
	 * check_net 联网检测失败，请检查网络
	 */
	public static String check_net = "check_net";
	/**
	 * nomore 没有更多了~
	 */
	public static String nomore = "nomore";
	/**
	 * order 订单
	 */
	public static String order = "order";
	// 登录界面提示文案
	public static String login_faile = "login_faile"; // 登陆失败
	public static String game_account = "game_account"; // 游戏账号
	public static String account = "account"; // 帐号
	public static String passworded = "passworded"; // 密码
	/**
	 * hint_account and hint_password carry the same notes as account and passworded but are
	 * separate keys with their own bundle entries.
	 */
	public static String hint_account = "hint_account"; // 帐号
	public static String hint_password = "hint_password"; // 密码
	public static String rem_password = "rem_password";
	public static String forget_password = "forget_password"; // 忘记密码
	public static String login = "login"; // 登录
	public static String register = "register"; // 注册账号
	public static String quicklogin_toast = "quicklogin_toast";

	// 登录界面 判断账号是否存在 密码找回
	public static String input_account = "input_account";// 输入账号
	/**
	 * obtaincode is distinct from obtain_code above although both notes read the same; a lookup
	 * uses exactly the key given.
	 */
	public static String obtaincode = "obtaincode";// 获取验证码
	public static String verifying = "verifying";// 正在获取验证码
	public static String account_toast = "account_toast";
	public static String password_find = "password_find";// 密码找回
	/**
	 * login_toast_1 to login_toast_6 are six separate keys with no notes here; their text exists
	 * only in the bundle.
	 */
	public static String login_toast_1 = "login_toast_1";
	public static String login_toast_2 = "login_toast_2";
	public static String login_toast_3 = "login_toast_3";
	public static String login_toast_4 = "login_toast_4";
	public static String login_toast_5 = "login_toast_5";
	public static String login_toast_6 = "login_toast_6";
	/**
	 * qqlogin_success 快捷登录成功,账号：*********** (显示登陆的账号) 显示登陆的账号
	 */
	public static String qqlogin_success = "qqlogin_success";

	// 登录界面 ============================
	public static String pop_prompt_1 = "pop_prompt_1";// 你的账号是由6-14位字母和数字组成。
	public static String pop_prompt_2 = "pop_prompt_2";// 你的密码是由6-20位字母和数字组成。
	/**
	 * hint_accounted and registered carry the same note, as do btn_login and login, yet each is
	 * its own key.
	 */
	public static String hint_accounted = "hint_accounted";// 已注册账号
	public static String hint_phone = "hint_phone";// 若已绑定手机也可以使用手机号登陆
	public static String pop_prompt_3 = "pop_prompt_3";// 已有账号
	public static String pop_prompt_4 = "pop_prompt_4";// 直接登录
	public static String btn_login = "btn_login";// 登录
	public static String btn_change = "btn_change";// 切换账号

	// 注册页提示 ============================
	public static String register_success = "register_success";// 注册成功
	/**
	 * register_failed and nicknamed have no note; like the rest, their text is resolved only
	 * through the bundle.
	 */
	public static String register_failed = "register_failed";
	public static String nicknamed = "nicknamed";
	public static String title_register = "title_register";// 注册帐号
	public static String register_hint = "register_hint";// 请设置您的账号和密码
	public static String registered = "registered";// 已注册账号
	public static String back = "back";// 返回
	public static String registering = "registering";// 正在注册
	public static String register_toast = "register_toast";// 你的账号由5─11位字母、数字和下划线组成。

	// 下拉刷新界面
	public static String more = "more";// 更多
	/**
	 * isloading and loadingmore are pull-to-refresh keys separate from loading, loading_ and
	 * strive_loading.
	 */
	public static String isloading = "isloading";// 正在加载...
	public static String changeto = "changeto";// 手指上滑，加载更多
	public static String pulltorefresh = "pulltorefresh";// 下拉可以刷新
	public static String pushtorefresh = "pushtorefresh";// 松开可以刷新
	public static String loadingmore = "loadingmore";// 加载更多中...

	/**
	 * bindphone_title 手机绑定
	 */
	public static String bindphone_title = "bindphone_title";
	/**
	 * recode_time 重新获取
	 */
	public static String recode_time = "recode_time";
	/**
	 * mofidy_bindphone 修改绑定
	 */
	public static String mofidy_bindphone = "mofidy_bindphone";
	/**
	 * inputphone_old 输入原绑定的手机号
	 */
	public static String inputphone_old = "inputphone_old";
	/**
	 * inputphone_new 输入新手机号
	 */
	public static String inputphone_new = "inputphone_new";
	/**
	 * remofidy_bindphone 重新修改绑定
	 */
	public static String remofidy_bindphone = "remofidy_bindphone";
	/**
	 * verification_success验证成功
	 */
	public static String verification_success = "verification_success";
	/**
	 * wrong_phonenumber被绑定的手机号有误
	 */
	public static String wrong_phonenumber = "wrong_phonenumber";

}
