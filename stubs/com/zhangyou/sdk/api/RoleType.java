// Stand-in for the channel SDK com.zhangyou.sdk, which no registry serves.
package com.zhangyou.sdk.api;

public enum RoleType {
    CREATE_ROLE, ENTER_GAME, ROLE_LEVEL_UP
}
