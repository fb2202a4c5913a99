// Stand-in for the platform's sign-in: the signed-in user is the one set as platform.user-id,
// in requests and outside them (scheduled tasks) alike.
package com.zenrelix.common.util;

import com.zenrelix.common.base.UserInfo;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class UserProvider {
    @Value("${platform.user-id}")
    private String userId;

    public UserInfo get() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);
        return userInfo;
    }
}
