package com.telretix.sikhworld.common;

// The callers' name for CommonUtils (isNetworkAvailable).
public abstract class NetworkHelper extends CommonUtils {
}
