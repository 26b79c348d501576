// Stand-in for android-pickers' County entity.
package cn.addapp.pickers.entity;

public class County extends Area {
}
