// Stand-in for the platform's system settings, read from the stand-in data (PlatformData).
package com.zenrelix.system.base.service;

import com.zenrelix.common.util.PlatformData;
import com.zenrelix.system.base.exception.BaseException;
import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysConfigService {
    @Autowired
    private PlatformData platformData;

    public SysConfig getConfigByKeyName(String keyName) throws BaseException {
        String value = platformData.find("configs", keyName);
        if (value == null) {
            throw new BaseException("No system setting " + keyName);
        }
        SysConfig config = new SysConfig();
        config.setKeyValue(value);
        return config;
    }

    /**
     * One system setting.
     */
    @Data
    public static class SysConfig {
        private String keyValue;
    }
}
