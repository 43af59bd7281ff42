/*
 * Reads the payment table from the asset pay/zhifubianji.csv into payMap, keyed by payID, and into
 * orderIdList, which keeps the payIDs in file order. Both are held on one shared, lazily created
 * instance. initData must run before getChongzhiConfig or getAllOrderList: until then both fields
 * are null, so getChongzhiConfig throws NullPointerException and getAllOrderList returns null.
 */
package com.pay.config;

import android.app.Activity;

import com.pay.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title:ConfigCsvParseFactory
 * </p>
 * <p>
 * Description:读取支付配置表
 * </p>
 */
public class ConfigCsvParseFactory {

	private static final String TAG = ConfigCsvParseFactory.class
			.getSimpleName();
	/**
	 * 资源文件map <key:payID，value:对应的配置>
	 */
	public Map<String, PayInfoConfig> payMap = null;

	/**
	 * 获取到所有充值项目
	 */
	public List<String> orderIdList = null;

	private static ConfigCsvParseFactory instance;

	/**
	 * 获取实例化对象
	 * 
	 * @return
	 */
	public static ConfigCsvParseFactory getInstance() {
		if (instance == null)
			instance = new ConfigCsvParseFactory();

		return instance;
	}

	/**
	 * 防止外部构造
	 */
	@SuppressWarnings("unused")
	private ConfigCsvParseFactory() {
		
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
	}

	/**
	 * 读取整个csv文件并分解string
	 * 
	 * @throws Exception
	 */
	public void convert1(Activity activity) throws Exception {
		LogUtil.i(TAG, "convert1...");
		// Each call starts from new collections, so parsing again replaces the earlier rows rather
		// than merging with them.
		payMap = new HashMap<String, PayInfoConfig>();
		orderIdList = new ArrayList<String>();
		InputStream is = activity
				.getResources()
				.getAssets()
				.open("pay/zhifubianji.csv");
		try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {

			// Row one names the columns, and each cell's position selects its setter by that name,
			// so the columns may appear in any order. An empty file makes readLine return null,
			// and this line then throws.
			String[] heads = br.readLine().split(",");// line 1
			// 跳过第二行
			br.readLine();
			int itemCount = heads.length;
			String str;
			String[] items;
			if (br == null) {
				LogUtil.i(TAG, "convert1...br is null true");
			} else {
				LogUtil.i(TAG, "convert1...br is null false");
			}
			while ((str = br.readLine()) != null) {
				if ("".equals(str))
					continue;
				// split drops trailing empty cells, so "6,a,," gives two items; the check below
				// stops at the end of the row instead of indexing past it.
				items = str.split(",");
				PayInfoConfig item = new PayInfoConfig();
				for (int i = 0; i < itemCount; i++) {
					if (i >= items.length)
						break;

					// An empty cell leaves its field unset, which is null for strings and 0 for
					// id.
					if ("".equals(items[i]))
						continue;

					if ("id".equals(heads[i])) {
						// A non-numeric id throws NumberFormatException and ends the parse, but
						// the rows already read stay loaded.
						item.setId(Integer.parseInt(items[i]));
						continue;
					}

					if ("payID".equals(heads[i])) {
						item.setPayID(items[i]);
						continue;
					}
					if ("UnPayNo".equals(heads[i])) {
						item.setUnPayNo(items[i]);
						continue;
					}
					if ("payMoney".equals(heads[i])) {
						item.setPayMoney(items[i]);
						continue;
					}
					if ("payAlias".equals(heads[i])) {
						item.setPayAlias(items[i]);
						continue;
					}

					if ("payName".equals(heads[i])) {
						item.setPayName(items[i]);
						continue;
					}
					if ("mPaycode".equals(heads[i])) {
						item.setMPaycode(items[i]);
						continue;
					}
					if ("payNoMiGu".equals(heads[i])) {
						item.setPayNoMiGu(items[i]);
						continue;
					}
					if ("desc".equals(heads[i])) {
						item.setPayDesc(items[i]);
						continue;
					}
				}
				// A repeated payID replaces the earlier map entry but is added to the list again.
				// A row with no payID is stored under the null key.
				payMap.put(item.getPayID(), item);
				this.orderIdList.add(item.getPayID());
			}
		}

	}

	public void initData(Activity activity) {
		try {
			LogUtil.i(TAG, "initData...");
			convert1(activity);
		} catch (Exception e) {
			// Errors are only printed. If the asset cannot be opened, both collections are left
			// empty.
			e.printStackTrace();
		}

	}

	/**
	 * 获取充值配置项
	 * 
	 * @param itemID
	 */
	public PayInfoConfig getChongzhiConfig(int itemID) {
		// The int becomes its decimal string, so getChongzhiConfig(6) finds the row whose payID is
		// "6"; an unknown id returns null.
		return payMap.get(itemID + "");

	}

	/**
	 * 获取所有的 充值项
	 * @return
	 */
	public List<String> getAllOrderList() {
		return orderIdList;
	}
}
