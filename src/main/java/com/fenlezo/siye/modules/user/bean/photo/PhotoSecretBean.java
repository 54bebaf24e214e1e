/*
 * Adds nothing to PhotoLifeSecretBean; every field and accessor comes from there.
 */
package com.fenlezo.siye.modules.user.bean.photo;

public class PhotoSecretBean extends PhotoLifeSecretBean {
}
