/*
 * Holds a user's name, email and photo string in public fields, which the getters and setters read
 * and write directly.
 */
package com.quasalor.ugphone.model.third;

public class AuthUserModel {

    public String name;

    public String email;

    public String photo;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
