/*
 * Defines a two-way conversion between an entity type and a transfer-object type.
 */
package com.jalriza.scripinevent.data.mapper;

public interface EntityMapper<Entity, DTO> {
    Entity toEntity(DTO from);
    DTO toDto(Entity from);
}
