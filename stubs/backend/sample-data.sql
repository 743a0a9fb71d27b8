-- Stand-in for the asset-management server: the sample rows of the handheld database it hands out
-- (tables from schema.sql). One branch's data (BranchID 11, "Head Office" of firm 1); every user
-- gets a copy.
-- RFIDs are hex EPCs the app's ResourceResolver reads for customer type 1: BDBD0134 + 16 hex
-- digits is an asset ("F-<n>"), BDBD0132 + 16 hex digits a location ("L-<n>").

-- Parameters (ID, group, TR, EN, SystemID): 3001 asset status, 3022 physical condition,
-- 3201 count note, 3900 voucher type, 3910 movement type, 3911 movement kind, 3920 asset card
-- type, 3930 firm type
INSERT INTO Parameters VALUES
 (41, 3001, 'Kullanımda', 'In use', 1), (42, 3001, 'Depoda', 'In stock', 2),
 (43, 3001, 'Arızalı', 'Broken', 3), (44, 3001, 'Hurda', 'Scrapped', 4),
 (51, 3022, 'İyi', 'Good', 1), (52, 3022, 'Orta', 'Fair', 2), (53, 3022, 'Kötü', 'Poor', 3),
 (61, 3201, 'Etiket hasarlı', 'Label damaged', 1), (62, 3201, 'Başka yerde bulundu', 'Found elsewhere', 2),
 (71, 3900, 'Sarf malzeme fişi', 'Consumable voucher', 3901),
 (72, 3900, 'Demirbaş alım fişi', 'Asset purchase voucher', 3902),
 (73, 3900, 'Lisans fişi', 'License voucher', 3903),
 (74, 3910, 'Giriş', 'Entry', 1), (75, 3910, 'Transfer', 'Transfer', 2),
 (76, 3911, 'Satın alma', 'Purchase', 1), (77, 3911, 'Tüketim', 'Consumption', 2),
 (78, 3920, 'Sarf malzeme', 'Consumable', 3901), (79, 3920, 'Demirbaş', 'Fixed asset', 3902),
 (80, 3930, 'Tedarikçi', 'Supplier', 1);

-- status changes allowed (group 3001): new ('') -> in use, in stock -> in use, in use -> broken
INSERT INTO ParameterChangeRules VALUES (1, 3001, '', 41), (2, 3001, 42, 41), (3, 3001, 41, 43);

-- location tree: Head Office (1) > Floor 1 (2) > Room 101 (3), Room 102 (4); Head Office > Floor 2 (5)
-- > Store Room (6); Warehouse (7). Room 102 and Floor 2 have no tag.
INSERT INTO Locations (ID, BranchID, ParentLocationID, LocationType, Name, Code, RFID, HumanReadableRFID) VALUES
 (1, 11, '', 1, 'Head Office', 'HQ', 'BDBD01320000000000000001', 'L-1'),
 (2, 11, 1, 2, 'Floor 1', 'HQ-F1', 'BDBD01320000000000000002', 'L-2'),
 (3, 11, 2, 3, 'Room 101', 'HQ-F1-101', 'BDBD01320000000000000003', 'L-3'),
 (4, 11, 2, 3, 'Room 102', 'HQ-F1-102', '', ''),
 (5, 11, 1, 2, 'Floor 2', 'HQ-F2', '', ''),
 (6, 11, 5, 3, 'Store Room', 'HQ-F2-ST', 'BDBD01320000000000000006', 'L-6'),
 (7, 11, '', 1, 'Warehouse', 'WH', 'BDBD01320000000000000007', 'L-7');
INSERT INTO Zones VALUES (8, 2, 'Zone A'), (9, 5, 'Zone B');

-- category tree: IT Equipment (11) > Computers (12) > Laptops (13); IT Equipment > Printers (14);
-- Furniture (15); Consumables (16)
INSERT INTO FixedAssetCategories (ID, Code, Name, NameTr, NameEn, ParentCategoryID) VALUES
 (11, 'IT', 'IT Equipment', 'BT Ekipmanı', 'IT Equipment', ''),
 (12, 'IT-PC', 'Computers', 'Bilgisayarlar', 'Computers', 11),
 (13, 'IT-PC-LT', 'Laptops', 'Dizüstü bilgisayarlar', 'Laptops', 12),
 (14, 'IT-PR', 'Printers', 'Yazıcılar', 'Printers', 11),
 (15, 'FRN', 'Furniture', 'Mobilya', 'Furniture', ''),
 (16, 'CNS', 'Consumables', 'Sarf malzemeleri', 'Consumables', '');

INSERT INTO Brands VALUES (21, 'Dell'), (22, 'HP'), (23, 'IKEA');
INSERT INTO Models VALUES (31, 21, 'Latitude 5440'), (32, 21, 'OptiPlex 7010'), (33, 22, 'LaserJet M404'),
 (34, 23, 'Bekant Desk'), (35, 22, 'CF259A Toner');

INSERT INTO Personnels (ID, IdentityNumber, RegistrationNumber, FirstName, LastName, UserGUID) VALUES
 (101, '10000000146', 'P-101', 'Deniz', 'Demir', '926df525-37c3-439a-af5d-0c60517b1534'),
 (102, '10000000210', 'P-102', 'Ayşe', 'Yılmaz', 'a44503d5-3ed8-4b6d-9e10-24ec93199d5a'),
 (103, '10000000384', 'P-103', 'Mehmet', 'Kaya', 'c1f0a7de-52b4-4e0c-9d43-6b1e2f7a9c10');

INSERT INTO Roles VALUES (91, 'Bilgi İşlem', 'IT', 1), (92, 'İdari İşler', 'Administration', 2);

-- assets: 1004 and 1006 have no RFID
INSERT INTO FixedAssets (ID, BranchID, Name, Code, CategoryID, FixedAssetStatusID, SerialNo, LHSerialNo, MacID,
  AssignedPersonnelID, RFID, HumanReadableRFID, DeviceID, ModelID, DefaultLocationID, PhysicalConditionID,
  LastUpdatedDate, DebitPersonnelID, LastReadTime, LocationID) VALUES
 (1001, 11, 'Laptop Deniz', 'FA-1001', 13, 41, 'SN-LAT-1001', 'R01-000001', '00:1A:2B:3C:4D:01', 101,
  'BDBD013400000000000003E9', 'F-1001', '', 31, 3, 51, '01/15/2024 9:30:00 AM', 101, '', 8),
 (1002, 11, 'Desktop PC', 'FA-1002', 12, 41, 'SN-OPT-1002', 'R01-000002', '', 102,
  'BDBD013400000000000003EA', 'F-1002', '', 32, 3, 51, '01/15/2024 9:30:00 AM', 102, '', 8),
 (1003, 11, 'Printer Floor 1', 'FA-1003', 14, 41, 'SN-HP-1003', '', '', 0,
  'BDBD013400000000000003EB', 'F-1003', '', 33, 4, 52, '01/15/2024 9:30:00 AM', 0, '', 8),
 (1004, 11, 'Meeting Desk', 'FA-1004', 15, 41, '', '', '', 0,
  '', '', '', 34, 3, 51, '01/15/2024 9:30:00 AM', 0, '', 0),
 (1005, 11, 'Spare Laptop', 'FA-1005', 13, 42, 'SN-LAT-1005', 'R01-000005', '', 0,
  'BDBD013400000000000003ED', 'F-1005', '', 31, 6, 51, '01/15/2024 9:30:00 AM', 0, '', 9),
 (1006, 11, 'Old Printer', 'FA-1006', 14, 43, 'SN-HP-1006', '', '', 0,
  '', '', '', 33, 6, 53, '01/15/2024 9:30:00 AM', 0, '', 9);
INSERT INTO FixedAssetRoles VALUES (1001, 91), (1002, 91), (1003, 91), (1004, 92), (1005, 91), (1006, 91);

INSERT INTO Firms VALUES
 (81, 'SUP-01', 'Anadolu Bilişim A.Ş.', 80, '+90 312 555 0101', '', '', 'info@anadolu.example', 'anadolu.example', 'Ankara', '1234567890'),
 (82, 'SUP-02', 'Ofis Market Ltd.', 80, '+90 216 555 0202', '', '', 'sales@ofismarket.example', '', 'İstanbul', '9876543210');

-- counts: assignment 1 (Deniz, Floor 1 and below, all categories and roles), 2 (Deniz, Floor 2,
-- IT Equipment and below, role IT), 3 (Ayşe, Head Office and below)
INSERT INTO Counts VALUES (1, '2024 Year-end count');
INSERT INTO CountAssignments VALUES
 (1, 1, 101, 1, 1, '', '5b0f8e2a-1c3d-4e5f-8a9b-0c1d2e3f4a51', 0, 0, ''),
 (2, 1, 101, 0, 0, '', '5b0f8e2a-1c3d-4e5f-8a9b-0c1d2e3f4a52', 0, 0, ''),
 (3, 1, 102, 1, 1, '', '5b0f8e2a-1c3d-4e5f-8a9b-0c1d2e3f4a53', 0, 0, '');
INSERT INTO CountAssignmentLocations VALUES (1, 2), (2, 5), (3, 1);
INSERT INTO CountAssignmentCategories VALUES (2, 11);
INSERT INTO CountAssignmentFixedAssetRoles VALUES (2, 91);

-- asset setup plans (location, category, model, planned count)
INSERT INTO LocationAssetPlans VALUES (3, 13, 31, 2), (3, 12, 32, 1), (4, 14, 33, 1);
INSERT INTO Checklists VALUES (1, 'Laptop setup', 13, '', ''), (2, 'Dell Latitude checks', 13, 21, 31),
 (3, 'Printer setup', 14, '', '');
INSERT INTO ChecklistItems VALUES (1, 1, 'Asset label attached', 0, 1), (2, 1, 'Windows version', 1, 2),
 (3, 2, 'Battery health %', 1, 1), (4, 3, 'Toner installed', 0, 1);

-- custom fields of vouchers (DataType 2200, SubDataID = movement definition); FieldType 1 text,
-- 2 yes/no, 3 date, 4 whole number, 5 number
INSERT INTO CustomFieldDefinitions VALUES (1, 'InvoiceNo', 'Invoice number', 1, 1, 2200, 1),
 (2, 'PackageCount', 'Package count', 4, 0, 2200, 1), (3, 'InvoiceNo', 'Invoice number', 1, 1, 2200, 2);

-- asset cards: 1 toner (consumable, for printer card 3), 2 laptop, 3 printer
INSERT INTO AssetCards VALUES (1, 'HP CF259A Toner', 78, 16, 22, 35, 0), (2, 'Dell Latitude 5440', 79, 13, 21, 31, 0),
 (3, 'HP LaserJet M404', 79, 14, 22, 33, 0);
INSERT INTO AssetCardMatches VALUES (1, 3);
INSERT INTO AssetCardMatchDetails VALUES (1, 1);

-- voucher movement definitions: 1 consumable entry (Warehouse -> Head Office and below),
-- 2 asset purchase, 3 license purchase
INSERT INTO VoucherMovementDefinitions VALUES (1, 'CV-IN', 74, 76, 71, 0, 0, 1, 0),
 (2, 'AV-PUR', 74, 76, 72, 1, 1, 1, 41), (3, 'LV-PUR', 74, 76, 73, 1, 0, 1, 41);
INSERT INTO VoucherMovementCategories VALUES (1, 16), (1, 14), (2, 11), (3, 11);
INSERT INTO VoucherMovementLocations VALUES (1, 7, 0), (1, 1, 1), (2, 1, 1), (3, 1, 1);

-- vouchers: V-2024-0001 asset purchase (2 items), V-2024-0002 license (1 item),
-- V-2024-0003 consumable (not for the asset voucher screen)
INSERT INTO Vouchers VALUES
 (1, 'V-2024-0001', 3, 0, 81, 'SUP-01', '<InvoiceNo>INV-5521</InvoiceNo>', 2),
 (2, 'V-2024-0002', 1, 0, 81, 'SUP-01', '', 3),
 (3, 'V-2024-0003', 1, 7, 82, 'SUP-02', '<InvoiceNo>INV-7710</InvoiceNo><PackageCount>4</PackageCount>', 1);
INSERT INTO VoucherItems VALUES (1, 1, '1', 3, 13, 31, 24), (2, 1, '2', 1, 14, 33, 12), (3, 2, '1', 5, 13, 31, 12),
 (4, 3, '1', 10, 16, 35, 0);
