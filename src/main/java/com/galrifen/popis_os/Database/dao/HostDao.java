/*
 * Declares inserting a Host, deleting all Hosts and reading one back.
 */
package com.galrifen.popis_os.Database.dao;

import com.galrifen.popis_os.Database.entity.Host;

public interface HostDao {

    long insertOne(Host host);

    void deleteAll();

    Host getAll();
}
