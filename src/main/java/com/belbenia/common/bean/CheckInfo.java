/*
 * Carries sign-in data decoded by fastjson: a continuous count, a today flag, one item entry and a
 * list of weekly entries, with Lombok generating accessors.
 */
package com.belbenia.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;

@Data
public class CheckInfo {

    @JSONField(name = "continuous")
    private int continuous;
    @JSONField(name = "item")
    private ItemDTO item;
    @JSONField(name = "todaySignIn")
    private boolean todaySignIn;
    /**
     * The list stays null, not empty, when the key is absent.
     */
    @JSONField(name = "weeks")
    private List<WeeksDTO> weeks;

    /**
     * Nested types are static so fastjson can build them without an enclosing CheckInfo.
     */
    @Data
    public static class ItemDTO {
        @JSONField(name = "signIn")
        private int signIn;
        @JSONField(name = "week")
        private int week;
    }

    @Data
    public static class WeeksDTO {
        @JSONField(name = "signIn")
        private int signIn;
        @JSONField(name = "week")
        private int week;
    }
}
