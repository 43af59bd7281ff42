/*
 * Maps numeric channel ids to constants and back. getValue and getStringValue give a constant's
 * number, and getChannelById finds the constant for a number by testing the ids one at a time.
 * Every declared constant appears in that chain, and no two share an id, so the order of the tests
 * never changes the result.
 */
package com.pay.enums;

public enum ChannelEnum {
	/**
	 * The ids are not contiguous. 1004 and 1006 belong to no constant, and YI_JIE uses 3000 while
	 * the rest lie between 1000 and 1038.
	 */
	SANWANG_MUBAO(1005), LIAN_TONG(1000), DIAN_XIN(1001), MI_GU(1003), MM(1002), PI_PA_WANG(
			1007), SHANG_HAI_2345(1008), YOU_KU(1009), QI_KE_CHUANG_XIANG(1010), KOUDAI_BUS(
			1011), BEIJING_QIANCHI(1012), BEIJING_ENDU(1013), TENCENT_YIYIONG_SHICHANG(
			1014), TENCENT_GAME_CENTER(1015), TENCENT_YINGYONG_BAO(1016), BAIDU_DUO_KU(
			1017), BAIDU_91(1018), BAIDU_TIEBA(1019), BAIDU_SHOUJI_ZHUSHOU(
			1020), KUGOU(1021), UC_JIU_YOU(1022), NING_MENG(1023), YOU_YI(1024), YI_JIE(
			3000), LE_SHI(1025), JIN_LI(1026), LI_QU_MARKET(1027), YING_YONG_HUI(
			1028), AN_ZHI(1029), BAO_RUAN_KE_JI(1030), MU_ZHI_WAN(1031), Qi_HOO_360(
			1032), AI_QI_YI(1033), HUA_WEI(1034), MEI_ZU(1035), Vivo(1036), OPPO(
			1037), XIAO_MI(1038);
	
	/**
	 * Any id not listed in this chain returns MI_GU. A new constant is found only once it is
	 * added to the chain.
	 */
	public static ChannelEnum getChannelById(int id) {
		// The ternaries test each constant in turn and return the first match. For example, 3000
		// reaches YI_JIE and 1038 reaches XIAO_MI at the end. Because 1003 also maps to MI_GU, a
		// result of MI_GU cannot tell a real MI_GU id from an unknown one such as 1004, 1006 or 0.
		return (id == LIAN_TONG.getValue() ? LIAN_TONG : id == DIAN_XIN
				.getValue() ? DIAN_XIN
				: id == MI_GU.getValue() ? MI_GU
						: id == MM.getValue() ? MM
								: id == PI_PA_WANG.getValue() ? PI_PA_WANG
										: id == SHANG_HAI_2345.getValue() ? SHANG_HAI_2345
												: id == YOU_KU.getValue() ? YOU_KU
														: id == QI_KE_CHUANG_XIANG
																.getValue() ? QI_KE_CHUANG_XIANG
																: id == KOUDAI_BUS
																		.getValue() ? KOUDAI_BUS
																		: id == BEIJING_QIANCHI
																				.getValue() ? BEIJING_QIANCHI
																				: id == BEIJING_ENDU
																						.getValue() ? BEIJING_ENDU
																						: id == TENCENT_YIYIONG_SHICHANG
																								.getValue() ? TENCENT_YIYIONG_SHICHANG
																								: id == TENCENT_GAME_CENTER
																										.getValue() ? TENCENT_GAME_CENTER
																										: id == TENCENT_YINGYONG_BAO
																												.getValue() ? TENCENT_YINGYONG_BAO
																												: id == BAIDU_DUO_KU
																														.getValue() ? BAIDU_DUO_KU
																														: id == BAIDU_91
																																.getValue() ? BAIDU_91
																																: id == BAIDU_TIEBA
																																		.getValue() ? BAIDU_TIEBA
																																		: id == BAIDU_SHOUJI_ZHUSHOU
																																				.getValue() ? BAIDU_SHOUJI_ZHUSHOU
																																				: id == KUGOU
																																						.getValue() ? KUGOU
																																						: id == UC_JIU_YOU
																																								.getValue() ? UC_JIU_YOU
																																								: id == NING_MENG
																																										.getValue() ? NING_MENG
																																										: id == YOU_YI
																																												.getValue() ? YOU_YI
																																												: id == YI_JIE
																																														.getValue() ? YI_JIE
																																														:
																																														id == LE_SHI
																																																.getValue() ? LE_SHI
																																																: id == JIN_LI
																																																		.getValue() ? JIN_LI
																																																		: id == LI_QU_MARKET
																																																				.getValue() ? LI_QU_MARKET
																																																				: id == YING_YONG_HUI
																																																						.getValue() ? YING_YONG_HUI
																																																						: id == AN_ZHI
																																																								.getValue() ? AN_ZHI
																																																								: id == BAO_RUAN_KE_JI
																																																										.getValue() ? BAO_RUAN_KE_JI
																																																										: id == MU_ZHI_WAN
																																																												.getValue() ? MU_ZHI_WAN
																																																										: id == SANWANG_MUBAO
																																																												.getValue() ? SANWANG_MUBAO
																																																										: id == Qi_HOO_360
																																																												.getValue() ? Qi_HOO_360
																																																										: id == AI_QI_YI
																																																												.getValue() ? AI_QI_YI
																																																										: id == HUA_WEI
																																																												.getValue() ? HUA_WEI
																																																										: id == MEI_ZU
																																																												.getValue() ? MEI_ZU
																																																										: id == Vivo
																																																												.getValue() ? Vivo
																																																										: id == OPPO
																																																												.getValue() ? OPPO
																																																										: id == XIAO_MI
																																																												.getValue() ? XIAO_MI
																																																												: MI_GU);

	}

	/**
	 * Set once by the constructor from the number written beside each constant.
	 */
	private final int val;

	ChannelEnum(int value) {
		this.val = value;
	}

	public int getValue() {
		return this.val;
	}

	/**
	 * Gives the decimal text of the id, for example "1005" for SANWANG_MUBAO.
	 */
	public String getStringValue() {
		return val + "";
	}
}
