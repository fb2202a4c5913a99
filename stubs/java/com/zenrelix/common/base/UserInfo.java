// Stand-in for the platform's UserInfo: the signed-in user.
package com.zenrelix.common.base;

import lombok.Data;

@Data
public class UserInfo {
    private String userId;
}
