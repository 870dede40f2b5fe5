package cn.priridex.network;

/**
 * The kind of network the device is on.
 */
public enum NetworkType {
    none, wifi, mobile, mobile_2g, mobile_3g, mobile_4g, mobile_5g
}
