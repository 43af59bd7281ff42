/*
 * Holds a snapshot of device hardware and software details as a mutable bean. Each private field
 * has a getter and a setter that store or return it unchanged, with no validation. Unset fields
 * keep Java defaults: null for strings and zero for numbers. toString joins every field except
 * networkTime into one bracketed line.
 */
package com.selvinix.soarfighter.entity;

/**
 * Has only the implicit no-argument constructor, so every value is filled in through setters after
 * creation.
 */
public class DeviceInfoEntity {
	private String deviceProducer;		//设备制造厂商
	private String deviceModel;			//设备型号
	private String cpuModel;			//Cpu型号
	/**
	 * Stored as plain int codes, and nothing in this class maps them to named architectures or
	 * features.
	 */
	private int cpuArchitectureType;	//CPU架构类型
	private int cpuFeature;				//CPU特性
	private int cpuCoresNum;			//CPU核数
	/**
	 * Frequencies are floats with no unit fixed here, so callers must use one unit across all four
	 * frequency fields.
	 */
	private float cpuMaxFreq;				//CPU最大频率
	private float cpuMinFreq;				//CPU最小频率
	private float cpuCurFreq;				//CPU当前频率
	private float cpuTotalFreq;				//CPU总频率
	/**
	 * Memory and storage sizes are shorts, so each value must fit within -32768 to 32767 in
	 * whatever unit the caller picks.
	 */
	private short totalMemory;			//总手机内存空间
	private short remainMemory;			//剩余手机内存
	private short romTotalSize;			//手机内置ROM总空间
	private short romRemainSize;		//手机内置ROM剩余空间
	private short sdCardTotalSize;		//Sdcard总空间
	private short sdCardRemainSize;		//Sdcard剩余空间
	private String gpuModel;			//gpu显示模型
	private String gpuVendor;			//gpu供应商信息
	private String gpuVersion;			//gpu版本号
	private String systemVersion;		//系统固件版本
	private String sdkVersion;			//sdk版本
	private String resolution;			//屏幕分辨率
	private String macAddress;			//mac地址
	/**
	 * Zero until setNetworkTime is called, and it is the only field toString leaves out.
	 */
	private long networkTime;			//网络时间(发送数据时间) 
	public long getNetworkTime() {
		return networkTime;
	}
	public void setNetworkTime(long networkTime) {
		this.networkTime = networkTime;
	}
	public String getDeviceProducer() {
		return deviceProducer;
	}
	/**
	 * Setters accept null, and toString then prints the text null for that field.
	 */
	public void setDeviceProducer(String deviceProducer) {
		this.deviceProducer = deviceProducer;
	}
	public String getDeviceModel() {
		return deviceModel;
	}
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
	public String getCpuModel() {
		return cpuModel;
	}
	public void setCpuModel(String cpuModel) {
		this.cpuModel = cpuModel;
	}
	public int getCpuArchitectureType() {
		return cpuArchitectureType;
	}
	public void setCpuArchitectureType(int cpuArchitectureType) {
		this.cpuArchitectureType = cpuArchitectureType;
	}
	public int getCpuFeature() {
		return cpuFeature;
	}
	public void setCpuFeature(int cpuFeature) {
		this.cpuFeature = cpuFeature;
	}
	public int getCpuCoresNum() {
		return cpuCoresNum;
	}
	public void setCpuCoresNum(int cpuCoresNum) {
		this.cpuCoresNum = cpuCoresNum;
	}
	public float getCpuMaxFreq() {
		return cpuMaxFreq;
	}
	public void setCpuMaxFreq(float cpuMaxFreq) {
		this.cpuMaxFreq = cpuMaxFreq;
	}
	public float getCpuMinFreq() {
		return cpuMinFreq;
	}
	public void setCpuMinFreq(float cpuMinFreq) {
		this.cpuMinFreq = cpuMinFreq;
	}
	public float getCpuCurFreq() {
		return cpuCurFreq;
	}
	public void setCpuCurFreq(float cpuCurFreq) {
		this.cpuCurFreq = cpuCurFreq;
	}
	public float getCpuTotalFreq() {
		return cpuTotalFreq;
	}
	public void setCpuTotalFreq(float cpuTotalFreq) {
		this.cpuTotalFreq = cpuTotalFreq;
	}
	public short getTotalMemory() {
		return totalMemory;
	}
	/**
	 * Callers holding an int or long must cast, and a narrowing cast wraps silently: (short) 40000
	 * stores -25536.
	 */
	public void setTotalMemory(short totalMemory) {
		this.totalMemory = totalMemory;
	}
	public short getRemainMemory() {
		return remainMemory;
	}
	public void setRemainMemory(short remainMemory) {
		this.remainMemory = remainMemory;
	}
	public short getRomTotalSize() {
		return romTotalSize;
	}
	public void setRomTotalSize(short romTotalSize) {
		this.romTotalSize = romTotalSize;
	}
	public short getRomRemainSize() {
		return romRemainSize;
	}
	public void setRomRemainSize(short romRemainSize) {
		this.romRemainSize = romRemainSize;
	}
	public short getSdCardTotalSize() {
		return sdCardTotalSize;
	}
	public void setSdCardTotalSize(short sdCardTotalSize) {
		this.sdCardTotalSize = sdCardTotalSize;
	}
	public short getSdCardRemainSize() {
		return sdCardRemainSize;
	}
	public void setSdCardRemainSize(short sdCardRemainSize) {
		this.sdCardRemainSize = sdCardRemainSize;
	}
	public String getGpuModel() {
		return gpuModel;
	}
	public void setGpuModel(String gpuModel) {
		this.gpuModel = gpuModel;
	}
	public String getGpuVendor() {
		return gpuVendor;
	}
	public void setGpuVendor(String gpuVendor) {
		this.gpuVendor = gpuVendor;
	}
	public String getGpuVersion() {
		return gpuVersion;
	}
	public void setGpuVersion(String gpuVersion) {
		this.gpuVersion = gpuVersion;
	}
	public String getSystemVersion() {
		return systemVersion;
	}
	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}
	public String getSdkVersion() {
		return sdkVersion;
	}
	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	@Override
	public String toString() {
		// Built with plain concatenation, so null strings appear as the text null, and shorts and
		// floats use default formatting, for example 1.5 for a float.
		return "DeviceInfoEntity [deviceProducer=" + deviceProducer
				+ ", deviceModel=" + deviceModel + ", cpuModel=" + cpuModel
				+ ", cpuArchitectureType=" + cpuArchitectureType
				+ ", cpuFeature=" + cpuFeature + ", cpuCoresNum=" + cpuCoresNum
				+ ", cpuMaxFreq=" + cpuMaxFreq + ", cpuMinFreq=" + cpuMinFreq
				+ ", cpuCurFreq=" + cpuCurFreq + ", cpuTotalFreq="
				+ cpuTotalFreq + ", totalMemory=" + totalMemory
				+ ", remainMemory=" + remainMemory + ", romTotalSize="
				+ romTotalSize + ", romRemainSize=" + romRemainSize
				+ ", sdCardTotalSize=" + sdCardTotalSize + ", sdCardRemainSize="
				+ sdCardRemainSize + ", gpuModel=" + gpuModel + ", gpuVendor="
				+ gpuVendor + ", gpuVersion=" + gpuVersion + ", systemVersion="
				+ systemVersion + ", sdkVersion=" + sdkVersion
				+ ", resolution=" + resolution + ", macAddress=" + macAddress
				+ "]";
	}
	

}
