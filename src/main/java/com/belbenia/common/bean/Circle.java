/*
 * Empty Lombok @Data class with no fields, so it carries no data.
 */
package com.belbenia.common.bean;

import lombok.Data;

@Data
public class Circle {
}
