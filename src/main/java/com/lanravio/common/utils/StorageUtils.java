package com.lanravio.common.utils;

import com.lanravio.common.util.SpUtils;

public class StorageUtils extends SpUtils {
}
