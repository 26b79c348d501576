/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.example.peibei.bean;

public class Square {
}
