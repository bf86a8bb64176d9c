package com.galrifen.popis_os.Database.dao;

import com.galrifen.popis_os.Database.entity.User;

import java.util.List;

public interface UserDao {

    void deleteAll();

    void insertAll(List<User> users);

    /**
     * Returns the user with this user name and password, or null.
     */
    User login(String userName, String password);
}
