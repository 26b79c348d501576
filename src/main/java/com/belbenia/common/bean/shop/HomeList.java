/*
 * A bean with no fields; Lombok's @Data supplies equals, hashCode and toString.
 */
package com.belbenia.common.bean.shop;

import lombok.Data;

@Data
public class HomeList {
}
